// Stand-in for the encoders library's field descriptor: a name and its annotations (outside code).
package d8;

import java.util.Map;

public class c_2 {
    public final String name;
    public final Map properties;

    public c_2(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
