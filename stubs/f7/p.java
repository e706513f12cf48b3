// Stand-in for another library's copy of the protobuf field tag annotation value (outside code).
package f7;

import java.lang.annotation.Annotation;

public class p implements Annotation {
    public final int tag;
    public final s_2 intEncoding;

    public p(int tag, s_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return p.class;
    }
}
