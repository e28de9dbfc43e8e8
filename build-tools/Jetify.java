// Rewrites a pre-AndroidX AAR (android.support.*) to AndroidX, as an Android build's jetifier does.
// Run by maven-antrun-plugin with jetifier-processor on the class path: java Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // The jetifier's bundled default mapping config drives the rewrite; the positional flags
        // and the null go straight to createProcessor4.
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // args[0] is the input AAR and args[1] the output path, wrapped as the only FileMapping;
        // with fewer than two arguments this line throws ArrayIndexOutOfBoundsException.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
