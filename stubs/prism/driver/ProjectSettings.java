/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

public class ProjectSettings {
}
