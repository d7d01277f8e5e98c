/*
 * Holds the outcome of a recognition: text, a recognized flag, an error code and a name. The flag
 * starts false and the error code starts at 0.
 */
package app.navigation.model;

public class RecognitionResult {
    public String text;
    public boolean recognized = false;
    public int errorCode = 0;
    public String recognitionName;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("recognitionName:");
        builder.append(this.recognitionName);
        builder.append("\n");
        builder.append("isRecognition:");
        builder.append(this.recognized);
        builder.append("\n");
        builder.append("erroCode:");
        builder.append(this.errorCode);
        builder.append("\n");
        return builder.toString();
    }
}
