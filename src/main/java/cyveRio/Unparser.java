/*
 * Turns each compilation unit of a parsed C project into several rewritten C files, choosing the
 * rewriting unparsers from mode flags held in FuzzingGlobals. unparse passes this singleton to
 * PrismDriver.start. runClient first runs the analyses that the enabled modes need. It then copies
 * the flags into instance fields with initializeUnparser and hands itself, as a CUActionClient, to
 * IRIterators.AppCUIterator. doAction writes a plain copy, a witness file, a seed-generation file
 * and, in instrumenting modes, an instrumented file into the output directory.
 */
package cyveRio;

import darpan.slicing.AppSourceSliceInfo;

import globals.FilePathCheckUtil;
import globals.FuzzingGlobals;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.GregorianCalendar;
import java.util.Set;

import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.driver.PrismClient;
import prism.driver.PrismDriver;
import prism.globals.Project;

import cyveRio.ECAUnparser.IRUnparserAbstractionFoECA;
import cyveRio.ECAUnparser.IRUnparserForECAInstrumentation;
import cyveRio.ECAUnparser.IRUnparserForECAvariant2;
import cyveRio.genericUnparser.IRUnparserBranchCovInstrumentation;
import cyveRio.genericUnparser.IRUnparserBranchPairInstrumentation;
import cyveRio.genericUnparser.IRUnparserBranchTripletInstrumentation;
import cyveRio.genericUnparser.IRUnparserForCBMCSeedGeneration;
import cyveRio.genericUnparser.IRUnparserReachabilityBasedInstrumentation;
import cyveRio.genericUnparser.IRUnparserWitnessGeneration;
import cyveRio.infLoopUnparser.IRUnparserBoundInfLoopWithoutInstr;
import cyveRio.infLoopUnparser.IRUnparserBoundedInfLoop;
import cyveRio.infLoopUnparser.IRUnparserBoundedInfLoopForOFUF;
import cyveRio.memsafetyUnparser.IRUnparserForSafeMemAnnotation;
import cyveRio.memsafetyUnparser.IRUnparserMemSafetyBranchPairInstrumentation;
import cyveRio.overflowUnparser.IRUnparserForOFUFAnnotation;
import cyveRio.overflowUnparser.IRUnparserOFUFBranchPairInstrumentation;
import cyveRio.overflowUnparser.IRUnparserOFUFWitnessGeneration;
import cyveRio.rangeMapUnparser.IRUnparserForRangeMapping;
import preProcessor.ECAComputation.ECADataComputation;
import preProcessor.controlDependency.CDGComputation;
import preProcessor.featureExtractor.featureExtractorManager;
import preProcessor.infLoopDetection.InfiniteWhileLoopIdentification;
import preProcessor.rangeAnalysis.RangeAnalysisComputation;

public class Unparser implements CUActionClient, PrismClient
{

    /**
     * Created lazily by getInstance and reused by every later call.
     */
    private static Unparser instance = null;


    /**
     * Receives every generated file; doAction and createInterestingInputFile call getAbsolutePath
     * on it, so it must be set before any unit is visited.
     */
    private File  outputDir;


    /**
     * The following flag is to show the branch triplet instrumentation.
     */
    boolean isBranchTripletInstrumentation = false;

    boolean isBranchPairInstrumentation = false;

    boolean isBranchNodeInstrumentation;

    boolean noInstrumentationEnabled = false;

    boolean isReachabilityBasedInstrumentationEnabled = false;


    boolean isECABasedInstrumentationEnabled = false;

    boolean isOFUFBasedAnnotationEnabled = false;

    boolean isInfLoopBasedTransformationEnabled;


    boolean isMemSafetyBasedAnnotationEnabled = false;


    /**
     * For performing range analysis
     */
    boolean isRangeAnalysisEnabled = false;

    boolean isECAvariant2Enabled = false;

    boolean isECAAbstractionEnabled = false;

    /**
     * A value of zero or more makes doAction use IRUnparserBenchmarkCreation as the plain unparser
     * for that error number; -1 leaves it off.
     */
    int benchmarkErrorNum = -1;


    /**
     * To check whether given stmts is control dependent on target location stmts
     */
    AppSourceSliceInfo      controlDepStmt;

    private Unparser ()
    {

    }

    /**
     * Copies the output directory, every mode flag, the benchmark number and the
     * control-dependence slice info from FuzzingGlobals. Anything set earlier through
     * setBranchTripletInstrumentation or setBranchPairInstrumentation is replaced by the global
     * value, so a mode must be enabled in FuzzingGlobals to reach doAction.
     */
    public void initializeUnparser(){

        setOutputDir(FuzzingGlobals.outputDir);

        isBranchTripletInstrumentation  = FuzzingGlobals.isBranchTripletInstrumentationEnabled;

        isBranchPairInstrumentation = FuzzingGlobals.isBranchpairInstrumentationEnabled;

        isReachabilityBasedInstrumentationEnabled = FuzzingGlobals.isReachabilityBasedInstrumentationEnabled;

        isBranchNodeInstrumentation = FuzzingGlobals.isBranchNodeInstrumentationEnabled;

        noInstrumentationEnabled = FuzzingGlobals.noInstrumentationEnabled;


        isECABasedInstrumentationEnabled  = FuzzingGlobals.isECABasedInstrumentationEnabled;

        isOFUFBasedAnnotationEnabled    = FuzzingGlobals.isOFUFBasedAnnotationEnabled;

        controlDepStmt = FuzzingGlobals.controlDepStmts;


        isInfLoopBasedTransformationEnabled = FuzzingGlobals.isInfLoopBasedTransformationEnabled;


        this.isMemSafetyBasedAnnotationEnabled = FuzzingGlobals.isMemSafetyBasedAnnotationEnabled;

        isRangeAnalysisEnabled = FuzzingGlobals.isRangeAnalysisEnabled;

        isECAvariant2Enabled = FuzzingGlobals.isECAvariant2Enabled;

        isECAAbstractionEnabled = FuzzingGlobals.isECAAbstractionEnabled;

        benchmarkErrorNum = FuzzingGlobals.benchmarkErrorNum;

    }
    public void setBranchTripletInstrumentation()
    {
        isBranchTripletInstrumentation = true;
    }

    public void setBranchPairInstrumentation()
    {
        isBranchPairInstrumentation = true;
    }

    public static Unparser getInstance()
    {
        if (instance == null) {
            instance = new Unparser();
        }
        return instance;
    }

    /**
     * Returns the same object as getInstance; the null branch just defers creation to it.
     */
    public static Unparser getCurrentInstance()
    {
        if (instance != null) {
            return instance;
        } else {
            return getInstance();
        }
    }

    public void setOutputDir(File outputDir)
    {
        this.outputDir = outputDir;
    }

    public File getOutputDir()
    {
        return outputDir;
    }

    /**
     * Writes the files for one unit. For source foo.c and output directory out, it creates
     * out/foo.c, out/foo_witness.c and out/foo_seedgen.c, plus out/foo_instrumented.c when an
     * instrumentation mode is on. It returns false only when a path fails FilePathCheckUtil; I/O
     * and unparsing errors are printed and true is still returned.
     */
    public boolean doAction(CompUnit cu)
    {

        GregorianCalendar       g1 = new GregorianCalendar();


        // Defaults for the three files that are always written; the mode chain below may replace
        // any of them, and instrumentedIRUnparser stays null when no mode is chosen.
        IRUnparser              instrumentedIRUnparser = null;
        IRUnparser              irUnparser = new IRunparserWithExternFuncInfo();
        IRUnparser              witnessIRUnparser = new IRUnparserWitnessGeneration();

        IRUnparser              bmcSeedGenIRUnparser = new IRUnparserForCBMCSeedGeneration();


        //It performs slice based instrumentation or general instrumentation of
        //branches
        if (isBranchTripletInstrumentation)
        {
            // Only the first enabled mode in this else-if chain is used, in the order triplet,
            // pair, node, reachability, ECA, OFUF, infinite loop, memory safety, range, ECA
            // variant 2. For example, with both pair and OFUF set, the pair unparser is chosen and
            // the OFUF witness unparser is never created.
            instrumentedIRUnparser = new IRUnparserBranchTripletInstrumentation();
        } else if (isBranchPairInstrumentation)
        {
            instrumentedIRUnparser = new IRUnparserBranchPairInstrumentation();
        }
        else if (isBranchNodeInstrumentation){
            instrumentedIRUnparser = new IRUnparserBranchCovInstrumentation();
        }
        else if (isReachabilityBasedInstrumentationEnabled){
            // Without slice info the reachability unparser gets a null set rather than a getSlice
            // result.
            Set<?>      slicedCU = controlDepStmt == null ? null : controlDepStmt.getSlice(cu);
            instrumentedIRUnparser = new IRUnparserReachabilityBasedInstrumentation(slicedCU);
        }
        else if (isECABasedInstrumentationEnabled){
            System.out.println("Running ECA Instrumentation ");
            // The _ic and dictionary files are written only in this ECA mode and only when at
            // least one interesting value exists.
            if(FuzzingGlobals.interstingValues!= null && !FuzzingGlobals.interstingValues.isEmpty()) {
                System.out.println("Creating output range values");
                createInterestingInputFile(cu);
            }
            instrumentedIRUnparser = new IRUnparserForECAInstrumentation();

        }
        else if (isOFUFBasedAnnotationEnabled){
            // OFUF mode replaces the plain, instrumented and witness unparsers; with the
            // infinite-loop flag also on, the bounded-loop OFUF variant wins because this branch
            // comes before the plain infinite-loop one.
            irUnparser = new IRUnparserForOFUFAnnotation();
            if(isInfLoopBasedTransformationEnabled) {
                instrumentedIRUnparser = new IRUnparserBoundedInfLoopForOFUF();
            } else {
                instrumentedIRUnparser = new IRUnparserOFUFBranchPairInstrumentation();
            }
            witnessIRUnparser = new IRUnparserOFUFWitnessGeneration();
        }
        else if(isInfLoopBasedTransformationEnabled){
            irUnparser = new IRUnparserBoundInfLoopWithoutInstr();

            instrumentedIRUnparser = new IRUnparserBoundedInfLoop();
        }
        else if(isMemSafetyBasedAnnotationEnabled){
            irUnparser = new IRUnparserForSafeMemAnnotation();
            instrumentedIRUnparser = new IRUnparserMemSafetyBranchPairInstrumentation();
        }
        else if(isRangeAnalysisEnabled){
            irUnparser = new IRUnparserForRangeMapping();
            instrumentedIRUnparser = new IRUnparserBranchPairInstrumentation();
        }
        else if(isECAvariant2Enabled){
            instrumentedIRUnparser = new IRUnparserForECAvariant2();
        }
        // Both overrides apply after the chain whatever mode was picked; a non-negative benchmark
        // number replaces even a mode-specific plain unparser such as the OFUF or range-mapping
        // one.
        if(isECAAbstractionEnabled)
            bmcSeedGenIRUnparser = new IRUnparserAbstractionFoECA();
        if(benchmarkErrorNum >= 0)
            irUnparser = new IRUnparserBenchmarkCreation(benchmarkErrorNum);


        // Only the file name of the source is kept for the outputs, so two sources with the same
        // name in different directories write to the same output files.
        String      sourceName = cu.GetHas_sourceFiledef().GetUname();
        String      outputPath = outputDir.getAbsolutePath();


        if(!FilePathCheckUtil.isValidPath(sourceName) || !FilePathCheckUtil.isValidPath(outputPath))
            return false;
        File            file = new File(sourceName);
        File            newFile = new File(outputPath + File.separator + file.getName());
        BufferedWriter   unparseFile = null;

        // The name needs a dot: lastIndexOf gives -1 otherwise, and substring(0, -1) throws before
        // any file is opened. For a.b.c the base is a.b, giving a.b_instrumented.c.
        int             index = file.getName().lastIndexOf('.');
        String          instrumentedCFileName = file.getName().substring(0, index) +"_instrumented.c";
        File            newFile_INSTRUMENTED = new File(outputPath + File.separator + instrumentedCFileName);

        String          witnessCFileName = file.getName().substring(0, index) +"_witness.c";
        File            newFile_WITNESS = new File(outputPath + File.separator + witnessCFileName);
        BufferedWriter   unparseWitnessFile = null;


        String          seedGenCFileName = file.getName().substring(0, index) +"_seedgen.c";
        File            newFile_SEEDGEN = new File(outputPath + File.separator + seedGenCFileName);
        BufferedWriter   unparseSeedGenFile = null;


        try
        {
            // The writers open in sequence; if one fails, those already opened are closed in
            // finally and the rest stay null.
            unparseFile = new BufferedWriter(new FileWriter(newFile));

            unparseFile.write(((StringBuffer) cu.processIRObject(irUnparser)).toString());


            //Generating the witness file
            unparseWitnessFile = new BufferedWriter(new FileWriter(newFile_WITNESS));
            unparseWitnessFile.write(((StringBuffer) cu.processIRObject(witnessIRUnparser)).toString());


            //Generating the seed gen  file
            unparseSeedGenFile = new BufferedWriter(new FileWriter(newFile_SEEDGEN));
            unparseSeedGenFile.write(((StringBuffer) cu.processIRObject(bmcSeedGenIRUnparser)).toString());


            // ECA abstraction and benchmark creation are not part of this test, so with only those
            // set no instrumented file is written.
            boolean     isInstrumentationEnabled = isBranchTripletInstrumentation ||isBranchPairInstrumentation||isReachabilityBasedInstrumentationEnabled
                    ||isBranchNodeInstrumentation || isECABasedInstrumentationEnabled ||
                    isOFUFBasedAnnotationEnabled ||isInfLoopBasedTransformationEnabled
                    || isMemSafetyBasedAnnotationEnabled|| isRangeAnalysisEnabled || isECAvariant2Enabled;

            if (isInstrumentationEnabled)
            {
                System.out.println("Instrumenting the branches");
                // try-with-resources closes this writer itself, which is why it is not among those
                // closed in finally.
                try (BufferedWriter unparseInstrumentedFile = new BufferedWriter(new FileWriter(newFile_INSTRUMENTED))) {
                    unparseInstrumentedFile.write(((StringBuffer) cu.processIRObject(instrumentedIRUnparser)).toString());
                }

                if(!isOFUFBasedAnnotationEnabled && !isMemSafetyBasedAnnotationEnabled) {
                    System.out.println("No of locations instrumented          : "+((IRUnparserBranchPairInstrumentation)instrumentedIRUnparser).cnt_instrumented_loc);
                    System.out.println("No of locations instrumented - Missed : "+((IRUnparserBranchPairInstrumentation)instrumentedIRUnparser).cnt_missed_instrumentation_loc);
                }
            }
        }
        catch (IOException excp)
        {
            // Errors are printed and not rethrown, so doAction still returns true.
            System.err.println(" Error in Creating the file : "
                    + newFile.getAbsolutePath());
        }
        catch (Exception exc)
        {
            System.err.println(" Error in unparsing");
            exc.printStackTrace();
        }
        finally
        {
            // Each close has its own try, so a failure on one writer does not leave the others
            // open; close errors are ignored.
            try {
                if (unparseFile != null) {
                    unparseFile.close();
                }
            } catch (IOException exception) {
            }
            try {
                if (unparseWitnessFile != null) {
                    unparseWitnessFile.close();
                }
            } catch (IOException exception) {
            }
            try {
                if (unparseSeedGenFile != null) {
                    unparseSeedGenFile.close();
                }
            } catch (IOException exception) {
            }
        }
        return true;
    }

    /**
     * Writes two files from FuzzingGlobals.interstingValues: <base>_ic, with four raw bytes per
     * value, and selToken.dict, with one line inputN="..." per value holding the same bytes as \x
     * escapes. The base name follows the same dot rule as doAction.
     */
    private void createInterestingInputFile(CompUnit cu) {
        String      outputPath = outputDir.getAbsolutePath();
        String      sourceName = cu.GetHas_sourceFiledef().GetUname();
        File            file = new File(sourceName);
        DataOutputStream        rangeFile = null;
        PrintStream         dictFile = null;
        int             index = file.getName().lastIndexOf('.');
        String          rangeFileName = file.getName().substring(0, index) +"_ic";
        File            range_file = new File(outputPath + File.separator + rangeFileName);
        File            dict_file = new File(outputPath + File.separator + "selToken.dict");
        // One 4-byte buffer, big-endian by default, is reused for every value.
        ByteBuffer      bb = ByteBuffer.allocate(4);
        StringBuffer    sb = null;
        try {
            rangeFile = new DataOutputStream(new FileOutputStream(range_file));
            // PrintStream reports no IOException, so only failures on the _ic stream or on opening
            // the files reach the catch below.
            dictFile = new PrintStream(dict_file);
            dictFile.flush();
            for(Integer iVal: FuzzingGlobals.interstingValues){
                sb = new StringBuffer();
                // Example: 258 fills the array with 00 00 01 02, so the loop writes 02 01 00 00 to
                // the _ic file and the line input258="\x02\x01\x00\x00". -1 gives FF four times
                // and the key input-1.
                bb.putInt(iVal);
                byte[]  ch = bb.array();
                sb.append("\"");
                // Bytes are written least significant first
                for( int j=3; j>-1; j--) {
                    sb.append(String.format("\\x%02X", ch[j]));
                    rangeFile.writeByte(ch[j]);
                }
                sb.append("\"");
                dictFile.println("input"+iVal+"="+sb);
                dictFile.flush();
                sb = null;
                // Resets the position so the next putInt writes from index 0; without it the
                // second value would overflow the 4-byte buffer.
                bb.clear();
            }
            rangeFile.close();
            dictFile.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        finally
        {
            try {
                if (rangeFile != null) {
                    rangeFile.close();
                }
            } catch (IOException exception) {
            }
            if (dictFile != null) {
                dictFile.close();
            }
        }
    }

    /**
     * Any exception from the driver run is turned into a message and a false result.
     */
    public boolean unparse(Project prj)
    {
        setOutputDir(outputDir);
        try
        {
            PrismDriver.start(prj, this);
            return true;
        }
        catch(Exception excpn)
        {
            System.err.println("operations aborted.");
            return false;
        }

    }


    /**
     * Delegates with no slice set; the three-argument form passes only the application and this
     * object to IRIterators.AppCUIterator.
     */
    public void doSlicedUnparsing (Application app)
    {
        doSlicedUnparsing (app, null, false);
    }


    public void doSlicedUnparsing (Application app, Set sps, boolean slice_decls)
    {
        System.out.println("Calling AppCUIterator");
        IRIterators.AppCUIterator(app, this);
        System.out.println("Calling AppCUIterator over");

    }


    /**
     * Runs each analysis whose flag is set, reading FuzzingGlobals directly because the instance
     * fields are not loaded yet. It then loads them with initializeUnparser and starts the
     * per-unit pass, so controlDepStmts and the other globals are copied only after the analyses
     * have run.
     */
    public void runClient(Application app){
        if(FuzzingGlobals.isFeatureExtractorEnabled)
            featureExtractorManager.getInstance().extractProgramFeatures(app);
        // All three ECA modes need the ECA data, including variant 2 and abstraction, which do not
        // use IRUnparserForECAInstrumentation.
        if(FuzzingGlobals.isECABasedInstrumentationEnabled || FuzzingGlobals.isECAvariant2Enabled || FuzzingGlobals.isECAAbstractionEnabled){
            ECADataComputation.getInstance().computeInfo(app);
            ECADataComputation.getInstance().setGlobalVarInfo();
        }
        if(FuzzingGlobals.isReachabilityBasedInstrumentationEnabled){
            CDGComputation.getInstance().findControlDependentGraph(app);
            CDGComputation.getInstance().setGlobalSliceInfo();
        }
        if(FuzzingGlobals.isInfLoopBasedTransformationEnabled)
            InfiniteWhileLoopIdentification.getInstance().runInfiniteLoopAnalysis(app);
        if(FuzzingGlobals.isRangeAnalysisEnabled)
            RangeAnalysisComputation.getInstance().performRangeAnalysis(app);
        initializeUnparser();
        doSlicedUnparsing(app);
    }
}
