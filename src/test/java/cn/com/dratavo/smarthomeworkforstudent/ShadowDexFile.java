package cn.com.dratavo.smarthomeworkforstudent;

import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's dex file, which Robolectric does not have: it lists the route tables that ARouter's annotation
 * processor wrote to the class path, where ARouter.init looks for them in the app's dex files on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * The package of the generated route classes, whose names ARouter picks out of the dex
     * entries.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES.replace('.', '/')))) {
            // Only directories on disk are listed; route classes inside a jar are not found.
            File[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
            if (files == null) continue;
            for (File f : files) {
                // For example, "Foo.class" in that directory becomes
                // "com.alibaba.android.arouter.routes.Foo".
                if (f.getName().endsWith(".class")) names.add(ROUTES + "." + f.getName().replace(".class", ""));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
