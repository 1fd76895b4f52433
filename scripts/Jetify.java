/*
 * Rewrites one jar's compiled classes so their references to old support-library types point at
 * AndroidX types, and writes each class as its own file under the output folder. main streams the
 * jar entry by entry. Each class goes through ASM's ClassRemapper with a SimpleRemapper built from
 * MAP, and the result is written to the entry's own path beneath args[1].
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Does what Jetifier does in a Gradle build, for the one jar that needs it (Baidu's mtj-sdk-circle, built
 * against the old support library): copies its classes into a class folder with each support class
 * it names mapped to its AndroidX successor. Usage: java -cp asm:asm-commons Jetify.java jar outDir
 */
public class Jetify {
    /**
     * Map.of takes at most ten pairs, which this already has, so one more pair needs
     * Map.ofEntries. Keys are internal names with slashes, and a duplicate key throws when the
     * class loads.
     */
    static final Map<String, String> MAP = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/widget/DrawerLayout", "androidx/drawerlayout/widget/DrawerLayout",
            "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
            "android/support/v4/widget/SwipeRefreshLayout", "androidx/swiperefreshlayout/widget/SwipeRefreshLayout",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/v7/widget/SearchView", "androidx/appcompat/widget/SearchView",
            "android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new SimpleRemapper(MAP);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Resources and the manifest are skipped, so only .class files reach the output.
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                // Flag 0 copies stack sizes and frames as read rather than recomputing them, which
                // holds because renaming types leaves the bytecode's shape unchanged.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(in.readAllBytes()).accept(new ClassRemapper(writer, remapper), 0);
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}
