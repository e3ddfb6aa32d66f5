/*
 * Extends Error, so catch (Exception) blocks do not intercept it.
 */
package mocl;

public class EngineException extends Error {
    public EngineException(String message) {
        super(message);
    }
}
