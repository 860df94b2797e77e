/*
 * Command-line front end for Unparser: it parses options into FuzzingGlobals and its own fields,
 * reads the .prj file that lists the C sources, then builds a Project and hands it to the Unparser
 * singleton. main calls readArgument first and runUnparser only if that succeeds, so
 * FuzzingGlobals.prjFile, prjName and cFilesInPrj are set before unparsing starts. The output
 * directory defaults to the working directory and is mirrored in FuzzingGlobals.outputDir whenever
 * a valid path is set.
 */
package cyveRio;

import globals.FilePathCheckUtil;
import globals.FuzzingGlobals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import prism.globals.Project;
import prism.tcsjlib.DArray;

public class UnparserInterface
{

    /**
     * Absolute path of the project file; empty until setPrjFile succeeds, then read by
     * Project.readProject.
     */
    private StringBuffer    prjFile;

    private String          prjName;
    private ArrayList<File>  cFiles;
    /**
     * Source paths exactly as listed in the .prj file, kept alongside the File objects in cFiles.
     */
    private DArray           srcCFiles;
    private File            outputDir;

    /**
     * Local copies of levels 1 and 2, which runUnparser forwards to the Unparser singleton.
     */
    private boolean         isBranchTripletInstrumentation;

    private boolean         isBranchPairInstrumentation;

    private static UnparserInterface     instance;
    private UnparserInterface()
    {
        prjFile = new StringBuffer();
        prjName = new String();
        cFiles = new ArrayList<File>();
        srcCFiles = new DArray();
        // Output defaults to the JVM's working directory; if that path fails the check, outputDir
        // stays null until -O sets one.
        String      fDir = System.getProperty("user.dir");
        if (FilePathCheckUtil.isValidPath(fDir))
            this.outputDir = FuzzingGlobals.outputDir = new File(fDir);
        else
            this.outputDir = null;
        isBranchTripletInstrumentation = false;
        isBranchPairInstrumentation = false;

    }

    public static UnparserInterface getInstance()
    {
        if (instance == null)
            instance = new UnparserInterface();
        return instance;
    }

    public static void main(String args[])
    {
        UnparserInterface unparserInterface = getInstance();
        // False covers -h, bad options and a bad project file; nothing is unparsed in those cases.
        if(!unparserInterface.readArgument(args)) return;
        unparserInterface.runUnparser();
    }

    /**
     * Returns false when the project file or library list cannot be read, and otherwise the result
     * of Unparser.unparse.
     */
    public boolean runUnparser()
    {
        Unparser unparser = Unparser.getCurrentInstance();

        Project prj = new Project();
        // libraryFunctions.txt is read from the classpath, split on newlines into one name per
        // entry, and added to FuzzingGlobals.libraryFuncCallList.
        try (InputStream libraryFunctions = UnparserInterface.class.getResourceAsStream("/libraryFunctions.txt"))
        {
            prj.readProject(prjFile.toString());
            // the C library's functions keep the library's definitions
            FuzzingGlobals.libraryFuncCallList.addAll(Arrays.asList(new String(libraryFunctions.readAllBytes()).split("\n")));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        prj.setSuppressWarningFlag(true);
        if (isBranchTripletInstrumentation)
            unparser.setBranchTripletInstrumentation();
        if (isBranchPairInstrumentation)
            unparser.setBranchPairInstrumentation();

        // initializeUnparser later replaces this with FuzzingGlobals.outputDir, which holds the
        // same directory whenever it was set through this class.
        unparser.setOutputDir(outputDir);
        return unparser.unparse(prj);
    }

    /**
     * Backslashes become forward slashes first, so C:\out\run becomes C:/out/run; the directory
     * tree is then created, and the result is whether it exists. An invalid path changes nothing
     * and returns false.
     */
    public boolean setOutputDir(String out)
    {
        out = out.replaceAll("\\\\", "/");
        if(FilePathCheckUtil.isValidPath(out)){
            outputDir = FuzzingGlobals.outputDir = new File(out);
            outputDir.mkdirs();
            return outputDir.exists();
        }
        return false;
    }

    /**
     * Scans options left to right and always takes the last argument as the project file. For
     * example, -L 2 -O out demo.prj selects branch-pair mode, sets out, steps over demo.prj as a
     * non-option and then passes it to setPrjFile. The scan also stops at an argument equal to
     * .prj, ignoring case.
     */
    private boolean readArgument(String args[])
    {
        int i = 0;
        do
        {
            if (i >= args.length)
                break;
            String option = args[i];
            if (option.equalsIgnoreCase(".prj"))
                break;
            // -O, -L and -E, in either case, need a following value; the -E value must be an
            // integer, because Integer.parseInt throws on anything else.
            if (option.matches("(?i)-[OLE]") && i + 1 >= args.length) {
                showError("Error: Option " + option + " needs a value");
                showHelp();
                return false;
            }
            if (option.equalsIgnoreCase("-O"))
                setOutputDir(args[++i]);
            else if (option.equalsIgnoreCase("-h")){
                showHelp();
                return false;
            }
            else if(option.equalsIgnoreCase("-L"))
                selectUnparserType(args[++i]);
            else if(option.equalsIgnoreCase("-E"))
                FuzzingGlobals.benchmarkErrorNum = Integer.parseInt(args[++i]);
            else if (option.startsWith("-"))
            {
                showError("Error: Unrecognized Option");
                showHelp();
                return false;
            }
            // For value-taking options, args[++i] has already stepped over the value, so this
            // moves to the next option.
            i++;
        } while (true);

        // Reached with an empty array because the loop breaks at once when there is no first
        // argument.
        if (args.length < 1) {
            showError("Error : Please provide .prj File");
            return false;
        }

        return setPrjFile(args[args.length - 1]);
    }

    /**
     * Maps an -L level to a global mode flag; only the exact strings 1 to 12 are recognised, and
     * any other value sets nothing. Levels 1 and 2 also set this class's own flags.
     */
    private void selectUnparserType(String level) {

        if(level.equals("1")){
            setBranchTripletInstrumentation();
            FuzzingGlobals.isBranchTripletInstrumentationEnabled = true;
        }
        else if(level.equals("2")){
            setBranchPairInstrumentation();
            FuzzingGlobals.isBranchpairInstrumentationEnabled = true;
        }
        else if(level.equals("3"))
            FuzzingGlobals.isBranchNodeInstrumentationEnabled = true;
        else if(level.equals("4"))
            FuzzingGlobals.isReachabilityBasedInstrumentationEnabled = true;
        else if(level.equals("5"))
            FuzzingGlobals.isECABasedInstrumentationEnabled = true;
        else if(level.equals("6"))
            FuzzingGlobals.isOFUFBasedAnnotationEnabled = true;
        else if(level.equals("7"))
            FuzzingGlobals.isInfLoopBasedTransformationEnabled = true;
        else if(level.equals("8"))
            FuzzingGlobals.isMemSafetyBasedAnnotationEnabled = true;
        else if(level.equals("9"))
            FuzzingGlobals.isRangeAnalysisEnabled = true;
        else if(level.equals("10"))
            FuzzingGlobals.isFeatureExtractorEnabled = true;
        else if(level.equals("11"))
            FuzzingGlobals.isECAvariant2Enabled = true;
        else if(level.equals("12"))
            FuzzingGlobals.isECAAbstractionEnabled = true;

    }

    private void showError(String string)
    {
        System.err.println(string);
    }

    private void setBranchTripletInstrumentation()
    {
        isBranchTripletInstrumentation = true;
    }

    private void setBranchPairInstrumentation()
    {
        isBranchPairInstrumentation = true;
    }

    /**
     * Needs a path ending in .prj (case-sensitive) that names a valid file. Empty lines and FILE:
     * lines are skipped, ENTRYPOINT: ends the list, and every other line must be an existing file
     * or the call fails.
     */
    public boolean setPrjFile(String prjF)
    {
        if (!prjF.endsWith(".prj"))
        {
            showError("Project file is not ending with .prj. Invalid file");
            return false;
        }

        System.out.println(prjF);

        if(!FilePathCheckUtil.isValidFile(prjF)){
            showError("Project file is not a valid file");
            return false;
        }

        File prj = new File(prjF);
        prjFile = new StringBuffer(prj.getAbsolutePath());
        BufferedReader prjReader = null;
        try
        {
            prjReader = new BufferedReader(new FileReader(prj));
            do
            {
                String      ln = prjReader.readLine();
                if (ln == null)
                    break;
                if (!ln.equals("")  && !ln.equals("FILE:")){
                    if (ln.equals("ENTRYPOINT:"))
                        break;
                    if(!FilePathCheckUtil.isValidFile(ln)){
                        showError("Error : File " + ln + " doesn't exist");
                        return false;
                    }
                    File f = new File(ln);
                    if (!f.exists())
                    {
                        showError("Error : File " + ln + " doesn't exist");
                        return false;
                    }
                    cFiles.add(f);
                    srcCFiles.add(ln);
                }
            } while (true);
        }
        catch (IOException ie)
        {
            ie.printStackTrace(System.err);
            return false;
        }
        finally
        {
            try
            {
                if (prjReader != null)
                    prjReader.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // A project with no source listed before ENTRYPOINT: or the end of the file is rejected.
        if (cFiles.size() == 0)
        {
            showError("Error: Empty prj file");
            return false;
        }
        // Strips the directory and extension from the absolute path, so /work/demo.prj gives demo.
        prjName = prjFile.substring(prjFile.lastIndexOf(File.separator) + 1);
        prjName = prjName.substring(0, prjName.lastIndexOf("."));
        // Published to FuzzingGlobals only after every check has passed.
        FuzzingGlobals.prjFile = prjFile;
        FuzzingGlobals.prjName = prjName;
        FuzzingGlobals.cFilesInPrj = cFiles;
        return true;
    }

    private void showHelp()
    {
        System.out.println("java -jar jarFile [Option(s)] prjFile.prj");
        System.out.println();
        System.out.println("Options");
        System.out.println();
        System.out.println("-O path\t\t\tUnparsed C file directory path");
        System.out.println("-L\t\t\t\tSelect Unparsing Type (1: Branch triplet 2: Branch Pair)");
        System.out.println("\t\t\t\t3: Branch coverage 4: Reachability 5: ECA 6: Overflow/Underflow");
        System.out.println("\t\t\t\t7: Bounded infinite loops 8: Memory safety 9: Range analysis");
        System.out.println("\t\t\t\t10: Feature extraction 11: ECA variant 2 12: ECA abstraction");
        System.out.println("-E n\t\t\t\tSingle-error benchmark keeping __VERIFIER_error(n)");
        System.out.println("-h\t\t\t\tShow Help");
    }


}
