/*
 * Plain holder of a type string and a text string, with no annotations and no constructor logic.
 */
package protocol;

public class Message {
    public String type;
    public String text;
}
