// Build step run by Maven (exec-maven-plugin, phase generate-sources) as a JDK single-file program:
//   java tools/AndroidResources.java basedir=... buildDir=... classesDir=... genDir=... aarList=...
// It needs only the JDK and Debian's aapt2 (package "aapt") + framework-res.apk (package "android-framework-res").
//
// 1. For every AAR named in aarList (written by maven-dependency-plugin:build-classpath -DincludeTypes=aar,
//    in Maven's resolution order): unzip it under buildDir/android/aar/NAME and copy the classes of its
//    classes.jar and libs/*.jar into classesDir (target/classes), so kotlinc, javac and surefire see them.
//    An AAR still built against android.support.* is first run through Jetifier (jetifierDir=..., optional).
// 2. Hand-kept R.java files under src/main/java are compiled and read by reflection; the fixed ids of the names
//    that some res/ defines become a generated values/public.xml, so aapt2 gives those names exactly those ids.
// 3. aapt2 compile each AAR's res/ and the app's res/ into .flata archives (cached by stamps).
// 4. aapt2 link: resources APK (for Robolectric's binary resource mode) + R.java for the app package and
//    every AAR package that has resources (--extra-packages); R.java of hand-kept packages is deleted.
// 5. The ids aapt2 assigned (--emit-ids) are checked against every hand-kept R.java (ids and styleables).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

public class AndroidResources {
    /**
     * Holds the key=value arguments from main and is filled once, before anything reads it. A
     * repeated key keeps its last value, and "verbose" is tested only for presence.
     */
    static final Map<String, String> OPT = new HashMap<>();

    static String opt(String k, String def) { return OPT.getOrDefault(k, def); }
    /**
     * A missing required argument ends the run with an uncaught exception from main, not through
     * fail.
     */
    static String req(String k) {
        String v = OPT.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return v;
    }

    /**
     * One AAR. name is its unique folder name under aar/, file is the AAR as listed (never the
     * jetified copy), and dir is its unzipped tree. pkg is the manifest package, or "" when there
     * is none. hasRes is true only when res/ holds a regular file at some depth. hasSymbols marks
     * a non-empty R.txt, which still gets the package into step 4 without res/.
     */
    record Aar(String name, Path file, Path dir, String pkg, boolean hasRes, boolean hasSymbols) {}
    /**
     * One hand-kept id: the resource type, the R field name as written in R.java (mangled), the
     * 32-bit id held unsigned in a long, and the R.java it came from, for error messages.
     */
    record Pin(String type, String field, long id, Path from) {}

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so "basedir=/a=b" gives basedir "/a=b". Arguments with no
            // '=', or starting with one, are dropped.
            int i = a.indexOf('=');
            if (i > 0) OPT.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.nanoTime();
        Path base = Paths.get(req("basedir"));
        Path work = Paths.get(req("buildDir")).resolve("android");
        Path classes = Paths.get(req("classesDir"));
        Path gen = Paths.get(req("genDir"));
        Path manifest = base.resolve(opt("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt("res", "src/main/res"));
        Path assets = base.resolve(opt("assets", "src/main/assets"));
        Path javaSrc = base.resolve(opt("javaSrc", "src/main/java"));
        Path apk = Paths.get(opt("apk", work.resolve("resources.ap_").toString()));
        String aapt2 = opt("aapt2", "aapt2");
        String framework = opt("framework", "/usr/share/android-framework-res/framework-res.apk");
        // Size of the pool that runs the aapt2 compile steps of stage 3.
        int threads = Integer.parseInt(opt("threads", "2"));
        // Checked before any work, so a missing package stops the build with the install hint.
        if (!Files.isRegularFile(Paths.get(framework)))
            fail(framework + " missing: apt-get install aapt android-framework-res");
        Files.createDirectories(work.resolve("flat"));
        Files.createDirectories(classes);

        // Jetifier (com.android.tools.build.jetifier:jetifier-processor + its deps, copied by Maven into one folder):
        // optional; used only for AARs that still refer to android.support.* classes or views
        List<Path> jetifierJars = new ArrayList<>();
        // A jetifierDir that is set but is not a directory is treated as no jetifier at all, with
        // no message.
        if (OPT.containsKey("jetifierDir") && Files.isDirectory(Paths.get(OPT.get("jetifierDir"))))
            try (Stream<Path> s = Files.list(Paths.get(OPT.get("jetifierDir")))) {
                // Sorted, so the loader's class path does not depend on directory listing order.
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jetifierJars::add);
            }

        // ---- 1. AARs ------------------------------------------------------------------------
        List<Path> aarFiles = new ArrayList<>();
        // Entries are separated by File.pathSeparator, which is ':' on Linux. Blank entries are
        // skipped, so an empty file means no AARs.
        String list = Files.readString(Paths.get(req("aarList"))).trim();
        for (String p : list.split(Pattern.quote(File.pathSeparator)))
            if (!p.isBlank()) aarFiles.add(Paths.get(p.trim()));
        List<Aar> aars = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path f : aarFiles) {
            String name = f.getFileName().toString().replaceFirst("\\.aar$", "");
            // Two AARs with the same file name get distinct folders: a second "core.aar" becomes
            // "core-2". The suffix is appended to the current name, so a third becomes "core-2-3".
            for (int i = 2; !names.add(name); i++) name = name + "-" + i;
            Path dir = work.resolve("aar").resolve(name);
            // The stamp changes when the AAR is replaced, touched or resized, and when a jetifier
            // appears or goes away. It is also reused below as the classes marker and as the
            // compile stamp of this AAR's .flata.
            String stamp = f.toAbsolutePath() + "|" + Files.getLastModifiedTime(f).toMillis() + "|" + Files.size(f)
                    + (jetifierJars.isEmpty() ? "" : "|jetifier");
            Path stampFile = dir.resolve(".stamp");
            if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
                // Any mismatch wipes the whole folder, so files from an earlier extraction cannot
                // linger.
                deleteTree(dir);
                Path src = f;
                // The test reads the original AAR. Only when it is positive and a jetifier is
                // configured does the unzipped tree come from the jetified copy.
                if (usesSupportLibrary(f)) {
                    // an AAR built against android.support.*: what AGP's android.enableJetifier=true does
                    if (jetifierJars.isEmpty()) {
                        // Without a jetifier the AAR is still unzipped and used as is. Its stamp
                        // has no jetifier mark, so configuring one later re-extracts it.
                        System.out.println("[android-res] WARNING: " + f.getFileName() + " uses android.support.* classes and no jetifier is configured (jetifierDir=...)");
                    } else {
                        src = work.resolve("jetified").resolve(name + ".aar");
                        Files.createDirectories(src.getParent());
                        jetify(jetifierJars, f, src);
                        System.out.println("[android-res] jetified " + f.getFileName());
                    }
                }
                // Every entry is accepted here; unzip itself still skips directory entries and
                // names containing "..".
                unzip(src, dir, e -> true);
                // Written only after the unzip finished, so an interrupted extraction is redone on
                // the next run.
                Files.writeString(stampFile, stamp);
            }
            // classes.jar + libs/*.jar -> classesDir (marker kept inside classesDir, so "rm -rf target/classes" redoes it)
            Path marker = classes.resolve("META-INF/aar-classes/" + name + ".stamp");
            // Keyed on the same stamp, so classes are copied again whenever the AAR was
            // re-extracted or classesDir was emptied.
            if (!Files.exists(marker) || !Files.readString(marker).equals(stamp)) {
                List<Path> jars = new ArrayList<>();
                if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                // Entries are copied with overwrite, so a name present in several jars ends up
                // with the copy from the last jar in this sorted list.
                for (Path jar : jars)
                    unzip(jar, classes, e -> !e.equals("META-INF/MANIFEST.MF")
                            && !e.endsWith("module-info.class") && !e.startsWith("META-INF/versions/"));
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, stamp);
            }
            // Gives "" when the unzipped AAR has no manifest or its manifest has no package
            // attribute; such AARs stay out of --extra-packages.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            boolean hasRes = nonEmptyDir(dir.resolve("res"));
            Path rtxt = dir.resolve("R.txt");
            boolean hasSymbols = Files.isRegularFile(rtxt) && Files.size(rtxt) > 0;
            aars.add(new Aar(name, f, dir, pkg, hasRes, hasSymbols));
        }

        // ---- 2. hand-kept R.java -> pins ---------------------------------------------------------
        String appPkg = opt("customPackage", manifestPackage(manifest));
        List<Path> handKept;
        // javaSrc must exist: Files.walk throws NoSuchFileException when its start directory is
        // missing.
        try (Stream<Path> s = Files.walk(javaSrc)) {
            // Sorted paths decide which file supplies the pin when two hand-kept files name the
            // same field, and fix the order of messages.
            handKept = s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
        }
        Map<Path, String> handKeptPkg = new LinkedHashMap<>();
        // A TreeMap keeps public.xml in a stable sorted order, so an unchanged set of pins gives
        // identical content and writeIfChanged leaves the file alone.
        Map<String, Pin> pins = new TreeMap<>();                  // "type/field" -> pin
        Map<Path, Map<String, String>> handKeptStyleables = new LinkedHashMap<>();
        Map<Path, Map<String, long[]>> handKeptValues = readHandKept(handKept, work.resolve("handkept"));
        for (Path r : handKept) {
            String src = stripComments(Files.readString(r));
            Matcher pm = Pattern.compile("\\bpackage\\s+([\\w.]+)\\s*;").matcher(src);
            // With no package statement the file is in the default package, recorded as "".
            String pkg = pm.find() ? pm.group(1) : "";
            handKeptPkg.put(r, pkg);
            Map<String, String> styleables = new TreeMap<>();
            for (Map.Entry<String, long[]> f : handKeptValues.get(r).entrySet()) {
                String type = f.getKey().substring(0, f.getKey().indexOf('/'));
                String field = f.getKey().substring(type.length() + 1);
                long[] v = f.getValue();
                if (type.equals("styleable")) {
                    // Styleables are not resources with ids, so they are never pinned. Their
                    // values are kept as text in the shapes step 5 builds from aapt2's output: an
                    // index field such as Foo_bar becomes decimal "2", and an array such as Foo
                    // becomes "0x7f040001,0x7f040002".
                    styleables.put(field, v.length == 1 && field.contains("_") && !f.getKey().endsWith("[]") ? String.valueOf(v[0])
                            : Arrays.stream(v).mapToObj(x -> String.format("0x%08x", x)).collect(Collectors.joining(",")));
                    continue;
                }
                Pin pin = new Pin(type, field, v[0], r);
                // The same type/field in two hand-kept files must carry the same id; the first
                // file in sorted order supplies the pin.
                Pin old = pins.putIfAbsent(type + "/" + pin.field(), pin);
                if (old != null && old.id() != pin.id())
                    fail(String.format("R.%s.%s is 0x%08x in %s but 0x%08x in %s", type, pin.field(), old.id(), old.from(), pin.id(), r));
            }
            handKeptStyleables.put(r, styleables);
        }
        // fail ends the JVM, so once these loops pass, every pinned id is unique, each type uses
        // one type byte, no byte is shared between types, and all ids are 0x7f ids.
        Map<Long, Pin> byId = new HashMap<>();
        for (Pin p : pins.values()) {
            // Different names may not share one id: R.color.a and R.dimen.b both at 0x7f060001
            // stop the build here.
            Pin o = byId.putIfAbsent(p.id(), p);
            if (o != null) fail(String.format("id 0x%08x is given to both R.%s.%s and R.%s.%s", p.id(), o.type(), o.field(), p.type(), p.field()));
        }
        // aapt2 does not reject a type pinned to another type's type id (it writes a corrupt table): check here
        Map<String, Set<Long>> typeBytes = new TreeMap<>();
        // Bits 16 to 23 of an id are its type byte: 0x7f060012 has type byte 0x06, and every pin
        // of one type must use the same one.
        for (Pin p : pins.values()) typeBytes.computeIfAbsent(p.type(), k -> new TreeSet<>()).add((p.id() >> 16) & 0xff);
        Map<Long, String> typeOfByte = new HashMap<>();
        for (Map.Entry<String, Set<Long>> e : typeBytes.entrySet()) {
            if (e.getValue().size() > 1) fail("R." + e.getKey() + " ids use several type ids: " + e.getValue());
            // After the size check the set holds exactly one byte, which must not already belong
            // to another type.
            String other = typeOfByte.putIfAbsent(e.getValue().iterator().next(), e.getKey());
            if (other != null) fail("R." + other + " and R." + e.getKey() + " ids use the same type id 0x" + Long.toHexString(e.getValue().iterator().next()));
        }
        // The top byte must be 0x7f: 0x7f060012 passes, while any id with top byte 0x01 stops the
        // build.
        for (Pin p : pins.values())
            if ((p.id() >>> 24) != 0x7f) fail(String.format("R.%s.%s = 0x%08x is not an app (0x7f) id", p.type(), p.field(), p.id()));
        // Packages that keep their own R.java. They stay out of --extra-packages, and aapt2's
        // R.java for them is moved aside after linking.
        Set<String> handKeptPackages = new TreeSet<>(handKeptPkg.values());

        // R field names have '.' (and '-' / ':' ) turned into '_': find the real resource names in values XML.
        List<Path> resDirs = new ArrayList<>();
        // AARs come in Maven order, then the app. Real names are taken only from value files in
        // these dirs.
        for (Aar a : aars) if (a.hasRes()) resDirs.add(a.dir().resolve("res"));
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        // For example, "style/Theme_App" maps to {"Theme.App"}.
        Map<String, Set<String>> realNames = valueNames(resDirs);  // "type/mangled" -> real names
        // a hand-kept name that no res/ defines is left unpinned (aapt2 stops on a pin without a definition)
        Set<String> defined = definedNames(resDirs, realNames);
        // Dropped pins are also skipped by the id check of step 5, which walks this same map; the
        // uniqueness and type-byte checks above already covered them.
        pins.keySet().retainAll(defined);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from hand-kept R.java files -->\n<resources>\n");
        for (Pin p : pins.values()) {
            // Names from files and @+id are not in realNames, so such a pin keeps its field name.
            // A single real name replaces the field name (Theme_App becomes Theme.App). With
            // several, such as both Theme.App and Theme_App, the field name must be one of them
            // and is used; otherwise the build stops.
            Set<String> real = realNames.getOrDefault(p.type() + "/" + p.field(), Set.of());
            String name = p.field();
            if (real.size() == 1) name = real.iterator().next();
            else if (real.size() > 1 && !real.contains(p.field()))
                fail("R." + p.type() + "." + p.field() + " matches several resources: " + real);
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", p.type(), name, p.id()));
        }
        pub.append("</resources>\n");
        Path pinRes = work.resolve("pinned-res");
        // Unchanged content leaves the file's modification time alone, so treeStamp(pinRes), and
        // with it the _pinned.flata compile, stays cached.
        writeIfChanged(pinRes.resolve("values/public.xml"), pub.toString());

        // ---- 3. aapt2 compile ----------------------------------------------------------------------
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        List<Future<Path>> futures = new ArrayList<>();
        for (Aar a : aars) {
            if (!a.hasRes()) continue;
            Path out = work.resolve("flat").resolve(a.name() + ".flata");
            // The AAR's extraction stamp doubles as its compile stamp. The .flata is rebuilt
            // exactly when the AAR was re-extracted, or when the .flata or its stamp is missing.
            Path stamp = a.dir().resolve(".stamp");
            futures.add(pool.submit(() -> compile(aapt2, a.dir().resolve("res"), out, Files.readString(stamp))));
        }
        Path appFlat = work.resolve("flat").resolve("_app.flata");
        Path pinFlat = work.resolve("flat").resolve("_pinned.flata");
        // The app's res/ is stamped by the path, time and size of every file, so adding, removing
        // or touching any one file recompiles all of it.
        if (Files.isDirectory(appRes)) futures.add(pool.submit(() -> compile(aapt2, appRes, appFlat, treeStamp(appRes))));
        futures.add(pool.submit(() -> compile(aapt2, pinRes, pinFlat, treeStamp(pinRes))));
        // Waits for every compile. A failing aapt2 calls fail inside the worker, which ends the
        // whole JVM; other exceptions come back here wrapped in ExecutionException.
        for (Future<Path> f : futures) f.get();
        // The pool's threads are not daemons, so without shutdown the JVM would not exit when main
        // returns.
        pool.shutdown();

        // ---- 4. aapt2 link ---------------------------------------------------------------------------
        Set<String> extra = new TreeSet<>();
        // An AAR qualifies with either res/ or a non-empty R.txt, but only if its manifest names a
        // package.
        for (Aar a : aars) if ((a.hasRes() || a.hasSymbols()) && !a.pkg().isEmpty()) extra.add(a.pkg());
        // extraPackages is always split on ':', unlike aarList, which uses File.pathSeparator.
        for (String p : opt("extraPackages", "").split(":")) if (!p.isBlank()) extra.add(p.trim());
        // After these removals aapt2 writes no R.java for hand-kept packages through
        // --extra-packages. Only the app package, given by --custom-package, can still produce
        // one, and that copy is moved aside after linking.
        extra.remove(appPkg);
        extra.removeAll(handKeptPackages);
        // ids.txt feeds the check of step 5; R.txt is not read again by this program.
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", framework, "--manifest", manifest.toString(),
                "--java", gen.toString(), "--custom-package", appPkg,
                "--auto-add-overlay", "--no-version-vectors",
                "--emit-ids", work.resolve("ids.txt").toString(),
                "--output-text-symbols", work.resolve("R.txt").toString()));
        // Each pair is "option name:aapt2 flag", and the flag is added only when that option was
        // given.
        for (String k : List.of("minSdk:--min-sdk-version", "targetSdk:--target-sdk-version")) {
            String[] kv = k.split(":");
            if (OPT.containsKey(kv[0])) { cmd.add(kv[1]); cmd.add(OPT.get(kv[0])); }
        }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // Assets are passed only when at least one regular file exists under them.
        if (nonEmptyDir(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // -R = overlay, the last one wins: libraries from lowest to highest priority (Maven order reversed),
        // then the app's own resources, then the generated public.xml.
        List<Aar> rev = new ArrayList<>(aars);
        Collections.reverse(rev);
        // An AAR without res/ has no .flata and is left out.
        for (Aar a : rev) if (a.hasRes()) { cmd.add("-R"); cmd.add(work.resolve("flat").resolve(a.name() + ".flata").toString()); }
        if (Files.isDirectory(appRes)) { cmd.add("-R"); cmd.add(appFlat.toString()); }
        cmd.add("-R"); cmd.add(pinFlat.toString());
        // The link is skipped when this signature matches. It holds the whole command line, the
        // modification time of each input file, the assets tree stamp and the time of every
        // hand-kept R.java.
        StringBuilder sig = new StringBuilder(String.join(" ", cmd)).append('\n');
        // Starts at 1 because each value is recognised by the flag just before it.
        for (int i = 1; i < cmd.size(); i++) {                   // inputs only: -I, --manifest, -R
            String flag = cmd.get(i - 1);
            if (!flag.equals("-I") && !flag.equals("--manifest") && !flag.equals("-R")) continue;
            Path p = Paths.get(cmd.get(i));
            // A .flata is rewritten only when compile actually ran, so its time changes exactly
            // when its resources were rebuilt.
            sig.append(p).append('@').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        }
        if (nonEmptyDir(assets)) sig.append(treeStamp(assets)).append('\n');
        for (Path r : handKept) sig.append(r).append('@').append(Files.getLastModifiedTime(r).toMillis()).append('\n');
        Path linkStamp = work.resolve("link.stamp");
        // The APK and genDir must also still exist; the APK itself is not part of the signature.
        boolean fresh = Files.exists(linkStamp) && Files.readString(linkStamp).equals(sig.toString())
                && Files.exists(apk) && Files.isDirectory(gen);
        if (!fresh) {
            // The whole genDir is wiped, so it must hold nothing but this program's output.
            deleteTree(gen);
            Files.createDirectories(gen);
            Files.writeString(work.resolve("aapt2-link.cmd"), String.join(" \\\n  ", cmd) + "\n");
            // A failed link ends the run before link.stamp is written, so the next run links
            // again.
            run(cmd);
            // hand-kept packages keep their own R.java: drop aapt2's copy (keep it aside for the check below)
            for (String pkg : handKeptPackages) {
                Path g = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                // When the app package is itself hand-kept, step 5 reads this moved copy.
                // REPLACE_EXISTING overwrites the copy left by an earlier run.
                if (Files.exists(g)) Files.move(g, work.resolve("R-" + pkg + ".java.generated"), StandardCopyOption.REPLACE_EXISTING);
            }
            // Written last, after the link succeeded and the hand-kept copies were moved.
            Files.writeString(linkStamp, sig.toString());
        }

        // ---- 5. check hand-kept ids against what aapt2 assigned ---------------------------------------
        Map<String, Long> ids = new HashMap<>();
        // This step runs even when the link was up to date, and then reads the ids.txt and R.java
        // of the earlier link.
        for (String line : Files.readAllLines(work.resolve("ids.txt"))) {
            // com.example.app:color/white = 0x7f0600a6
            Matcher m = Pattern.compile("^[^:]+:([^/]+)/(\\S+) = (0x[0-9a-fA-F]+)$").matcher(line.trim());
            // Keys take the shape of pin keys: "com.example.app:style/Theme.App = 0x7f0f0001"
            // becomes "style/Theme_App" -> 0x7f0f0001. aapt2's "^attr-private" type is counted as
            // attr.
            if (m.find()) ids.put(m.group(1).replace("^attr-private", "attr") + "/" + mangle(m.group(2)), Long.decode(m.group(3)));
        }
        List<String> errors = new ArrayList<>();
        Map<Long, String> typeNameOfByte = new HashMap<>();
        // A second pass over the same lines checks aapt2's own assignment: each 0x7f type byte may
        // serve only one type name, so color and dimen both at 0x7f06 give an error.
        for (String line : Files.readAllLines(work.resolve("ids.txt"))) {
            Matcher m = Pattern.compile("^[^:]+:([^/]+)/\\S+ = 0x7f([0-9a-fA-F]{2})").matcher(line.trim());
            if (!m.find()) continue;
            String prev = typeNameOfByte.putIfAbsent(Long.parseLong(m.group(2), 16), m.group(1));
            if (prev != null && !prev.equals(m.group(1)))
                errors.add("types " + prev + " and " + m.group(1) + " both got type id 0x" + m.group(2));
        }
        // got is unboxed against the primitive p.id(), so values are compared, not Long objects. A
        // name aapt2 did not emit is reported as "nothing".
        for (Pin p : pins.values()) {
            Long got = ids.get(p.type() + "/" + p.field());
            if (got == null || got != p.id())
                errors.add(String.format("R.%s.%s: hand-kept 0x%08x, aapt2 gave %s", p.type(), p.field(), p.id(), got == null ? "nothing" : String.format("0x%08x", got)));
        }
        // If the app package is hand-kept, aapt2's app R.java was moved aside and is read from
        // there. Files.readString throws if the file is absent.
        Path genAppR = handKeptPackages.contains(appPkg) ? work.resolve("R-" + appPkg + ".java.generated")
                : gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Map<String, String> generatedStyleables = new HashMap<>();
        String genSrc = Files.readString(genAppR);
        // Only the nested styleable class is read; without one the body is empty and nothing is
        // collected.
        String body = nestedClasses(stripComments(genSrc)).getOrDefault("styleable", "");
        Matcher am = Pattern.compile("int\\s*\\[\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(body);
        while (am.find()) generatedStyleables.put(am.group(1), normInts(am.group(2)));
        // Index fields such as "int Foo_bar=1;" are stored as decimal "1". "int[]" has no space
        // after int, so arrays never match here.
        Matcher im = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(body);
        while (im.find()) generatedStyleables.put(im.group(1), String.valueOf(Long.decode(im.group(2))));
        // a styleable is checked when aapt2 wrote it and each of its attrs is a pinned name
        Set<String> pinnedAttrs = pins.values().stream().filter(p -> p.type().equals("attr"))
                .map(p -> String.format("0x%08x", p.id())).collect(Collectors.toSet());
        for (Map.Entry<Path, Map<String, String>> e : handKeptStyleables.entrySet())
            for (Map.Entry<String, String> s : e.getValue().entrySet()) {
                String g = generatedStyleables.get(s.getKey());
                // An index field's array is found by the text before its first '_', so Foo_bar
                // looks up Foo; an array entry looks up itself.
                String array = e.getValue().get(s.getKey().contains("_") ? s.getKey().substring(0, s.getKey().indexOf('_')) : s.getKey());
                // Skipped when any attr of that array is unpinned: an array of 0x7f040001 and
                // 0x7f040009 is not compared unless both are pins. When no hand-kept array is
                // found, the entry is still compared.
                if (array != null && !pinnedAttrs.containsAll(Arrays.asList(array.split(",")))) continue;
                // Entries that aapt2 did not write are not compared.
                if (g != null && !s.getValue().equals(g))
                    errors.add("R.styleable." + s.getKey() + " in " + base.relativize(e.getKey()) + ": hand-kept {" + s.getValue() + "}, aapt2 gave {" + g + "}");
            }
        // All differences are gathered first, so one run reports every mismatch.
        if (!errors.isEmpty()) fail("hand-kept R.java ids differ from the resources APK:\n  " + String.join("\n  ", errors));

        // The pinned count covers only pins left after names no res/ defines were dropped.
        System.out.printf("[android-res] %d AARs (%d with res), R.java for %s + %d extra packages, %d pinned ids checked, hand-kept: %s, link %s, %.1f s%n",
                aars.size(), aars.stream().filter(Aar::hasRes).count(), appPkg, extra.size(), pins.size(),
                handKeptPackages, fresh ? "up to date" : "done", (System.nanoTime() - t0) / 1e9);
    }

    // ---------------------------------------------------------------------------------------------------
    static final byte[] SUPPORT_CLASS = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
    static final byte[] SUPPORT_VIEW = "android.support.".getBytes(StandardCharsets.ISO_8859_1);
    static final byte[] ANDROIDX_CLASS = "androidx/".getBytes(StandardCharsets.ISO_8859_1);

    /** Does the AAR's code (classes.jar, libs/*.jar) or its res/ XML name android.support.* classes, and its code
     *  no androidx.* class? (AndroidX libraries themselves keep a few android.support.* names on purpose, e.g.
     *  androidx.core's android.support.v4.app.INotificationSideChannel: those must not be jetified.) */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        boolean support = false;
        // Reads the AAR as one stream, without unpacking it to disk.
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested stream reads the inner jar straight from the outer stream's
                    // current entry. It is not closed, because closing it would close the AAR
                    // stream too.
                    ZipInputStream jar = new ZipInputStream(in);
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        if (!c.getName().endsWith(".class")) continue;
                        // Class names sit in a class file's constant pool as slash-separated
                        // bytes, so a plain byte search finds them.
                        byte[] b = jar.readAllBytes();
                        // The first class naming androidx/ ends the scan with false, whatever was
                        // found before it.
                        if (contains(b, ANDROIDX_CLASS)) return false;
                        support |= contains(b, SUPPORT_CLASS);
                    }
                } else if ((n.startsWith("res/") && n.endsWith(".xml")) || n.equals("AndroidManifest.xml")) {
                    // Manifest and layout XML name classes with dots, hence the dotted pattern
                    // here.
                    support |= contains(in.readAllBytes(), SUPPORT_VIEW);
                }
            }
        }
        // True only when some support name was found and no scanned class named androidx/.
        return support;
    }

    /**
     * Tries every start position in turn. An empty needle matches at once; a needle longer than
     * hay never matches.
     */
    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /**
     * Built on the first jetify call and reused, so Jetifier is loaded and configured once per
     * run.
     */
    static Object jetifier;   // com.android.tools.build.jetifier.processor.Processor, made once

    /** Runs Jetifier's Processor.transform2 (the library AGP uses) on one AAR: in -> out. */
    static void jetify(List<Path> jars, Path in, Path out) throws Exception {
        URL[] urls = new URL[jars.size()];
        for (int i = 0; i < urls.length; i++) urls[i] = jars.get(i).toUri().toURL();
        ClassLoader cl = jetifier != null ? jetifier.getClass().getClassLoader()
                : new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        Class<?> proc = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
        if (jetifier == null) {
            Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
            // ConfigParser and Processor are Kotlin objects: the parser singleton sits in the
            // static INSTANCE field, and the factory in the static Companion field.
            Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
            Object companion = proc.getField("Companion").get(null);
            // createProcessor3(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
            //                  allowAmbiguousPackages, stripSignatures, dataBindingVersion)
            jetifier = companion.getClass().getMethod("createProcessor3",
                            cl.loadClass("com.android.tools.build.jetifier.core.config.Config"),
                            boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                    .invoke(companion, config, false, false, true, false, false, null);
        }
        Object mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping")
                .getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        // Deleting first lets the check below tell a freshly written output from a stale one.
        Files.deleteIfExists(out);
        // Errors inside Jetifier arrive wrapped in InvocationTargetException and end the run from
        // main.
        proc.getMethod("transform2", Set.class, boolean.class, boolean.class)
                .invoke(jetifier, Set.of(mapping), true, false);   // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
        if (!Files.isRegularFile(out)) fail("jetifier wrote no " + out);
    }

    /**
     * Returns at once when out and its ".stamp" sibling exist and the stamp text equals stamp.
     * Otherwise it deletes out, compiles the whole dir and then writes the stamp. Since fail
     * exits, a failed compile leaves no stamp, and no old output remains to pass as current.
     */
    static Path compile(String aapt2, Path resDir, Path out, String stamp) throws Exception {
        Path stampFile = Paths.get(out + ".stamp");
        if (Files.exists(out) && Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) return out;
        Files.deleteIfExists(out);
        run(List.of(aapt2, "compile", "--dir", resDir.toString(), "-o", out.toString()));
        Files.writeString(stampFile, stamp);
        return out;
    }

    static void run(List<String> cmd) throws Exception {
        Process p;
        try {
            // stderr is merged into stdout. The output is read to the end before waitFor, so the
            // child never blocks on a full pipe.
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
            // Never reached, since fail exits; it lets the compiler see p assigned on every path.
            return;
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) fail("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + out);
        // A successful command's output is shown only with verbose; on failure it is always part
        // of the message.
        if (!out.isBlank() && OPT.containsKey("verbose")) System.out.print(out);
    }

    /**
     * Ends the JVM with status 1 from any thread, pool workers included, so no caller continues
     * after it.
     */
    static void fail(String msg) {
        System.err.println("[android-res] ERROR: " + msg);
        System.exit(1);
    }

    /** Compiles the hand-kept R.java files and reads their fields: "type/field" -> value(s) ("styleable/X[]" for arrays). */
    static Map<Path, Map<String, long[]>> readHandKept(List<Path> files, Path out) throws Exception {
        Map<Path, Map<String, long[]>> result = new LinkedHashMap<>();
        if (files.isEmpty()) return result;
        deleteTree(out);
        Files.createDirectories(out);
        List<String> args = new ArrayList<>(List.of("-nowarn", "-d", out.toString()));
        for (Path f : files) args.add(f.toString());
        // Needs a JDK, since getSystemJavaCompiler gives null on a runtime without a compiler. The
        // null arguments send compiler messages to the standard streams.
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
        if (rc != 0) fail("cannot compile the hand-kept R.java files");
        // A null parent leaves only the bootstrap loader, so R classes load from out alone and not
        // from this program's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{out.toUri().toURL()}, null)) {
            for (Path f : files) {
                String src = stripComments(Files.readString(f));
                Matcher pm = Pattern.compile("\\bpackage\\s+([\\w.]+)\\s*;").matcher(src);
                String pkg = pm.find() ? pm.group(1) + "." : "";
                Map<String, long[]> values = new TreeMap<>();
                // Each nested class of R (id, string, styleable and so on) gives the type, and its
                // static fields give the names.
                for (Class<?> nested : cl.loadClass(pkg + "R").getDeclaredClasses()) {
                    for (java.lang.reflect.Field fld : nested.getDeclaredFields()) {
                        if (!java.lang.reflect.Modifier.isStatic(fld.getModifiers())) continue;
                        fld.setAccessible(true);
                        Object v = fld.get(null);
                        String key = nested.getSimpleName() + "/" + fld.getName();
                        // Ints are widened as unsigned: -1 becomes 0xffffffffL, while 0x7f060012
                        // stays as it is. Fields of other types are ignored.
                        if (v instanceof int[] a) values.put(key + "[]", Arrays.stream(a).mapToLong(i -> i & 0xffffffffL).toArray());
                        else if (v instanceof Integer i) values.put(key, new long[]{i & 0xffffffffL});
                    }
                }
                // arrays are stored under "styleable/X[]": give them their plain name back
                Map<String, long[]> fixed = new TreeMap<>();
                // After this loop no key ends in "[]": "styleable/Foo[]" becomes "styleable/Foo",
                // while "styleable/Foo_bar" keeps its single value.
                for (Map.Entry<String, long[]> e : values.entrySet()) {
                    String k = e.getKey();
                    if (k.startsWith("styleable/") && !k.endsWith("[]")) fixed.put(k, new long[]{e.getValue()[0]});
                    else if (k.endsWith("[]")) fixed.put(k.substring(0, k.length() - 2), e.getValue());
                    else fixed.put(k, e.getValue());
                }
                result.put(f, fixed);
            }
        }
        return result;
    }

    /** "type/mangled" names that the res/ dirs define: values, files, and @+id/ in any XML. */
    static Set<String> definedNames(List<Path> resDirs, Map<String, Set<String>> valueNames) throws IOException {
        // Starts from the values names and adds, for every other file, its folder type and file
        // name: "drawable-hdpi/ic_a.9.png" gives "drawable/ic_a", and "layout/main.xml" gives
        // "layout/main".
        Set<String> out = new HashSet<>(valueNames.keySet());
        Pattern plusId = Pattern.compile("@\\+id/([\\w.]+)");
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String dir = f.getParent().getFileName().toString();
                    // Qualifiers after the first '-' are cut, so "values-v21" counts as values and
                    // its files add no file name.
                    String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
                    String file = f.getFileName().toString();
                    if (!type.equals("values")) {
                        String name = file.endsWith(".9.png") ? file.substring(0, file.length() - 6)
                                : file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                        out.add(type + "/" + mangle(name));
                    }
                    // Every XML file, values files included, is searched for "@+id/" declarations:
                    // "@+id/btn.ok" gives "id/btn_ok".
                    if (file.endsWith(".xml")) {
                        Matcher m = plusId.matcher(Files.readString(f));
                        while (m.find()) out.add("id/" + mangle(m.group(1)));
                    }
                }
            }
        }
        return out;
    }

    /**
     * "Theme.App" and "Theme-App" both become "Theme_App", which is how one mangled key can map to
     * several real names.
     */
    static String mangle(String name) { return name.replace('.', '_').replace('-', '_').replace(':', '_'); }

    /**
     * Trims each entry, rewrites it as 0x%08x and drops empty ones: " 0x7F040001, 10 " gives
     * "0x7f040001,0x0000000a", and an empty list gives "".
     */
    static String normInts(String list) {
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(s -> String.format("0x%08x", Long.decode(s))).collect(Collectors.joining(","));
    }

    static String stripComments(String s) {
        return s.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\n]*", " ");
    }

    /** Bodies of the classes nested one level inside the top-level class: name -> body. */
    static Map<String, String> nestedClasses(String src) {
        Map<String, String> out = new LinkedHashMap<>();
        // The search starts after the top-level class's opening brace, so the top-level class
        // itself is not listed.
        int top = src.indexOf('{');
        if (top < 0) return out;
        Matcher m = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(src);
        int from = top + 1;
        while (m.find(from)) {
            // Counts braces from just after "class X {" until they balance; i then stands one past
            // the closing brace, which substring leaves out.
            int depth = 1, i = m.end();
            for (; i < src.length() && depth > 0; i++) {
                if (src.charAt(i) == '{') depth++;
                else if (src.charAt(i) == '}') depth--;
            }
            out.put(m.group(1), src.substring(m.end(), i - 1));
            // Resuming after each body means classes nested deeper than one level are never
            // listed: "class R { class id { int a=1; } }" gives id -> " int a=1; ".
            from = i;
        }
        return out;
    }

    /**
     * Matches an opening tag with a name attribute: group 1 is the tag, group 3 the name, and
     * groups 2 and 4 the attributes before and after it. <item type="id" name="foo"/> gives tag
     * item and name foo.
     */
    static final Pattern VALUE_TAG = Pattern.compile("<(\\w[\\w-]*)\\b([^>]*?)\\bname\\s*=\\s*\"([^\"]+)\"([^>]*)>");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");

    /** "type/mangledName" -> real names found in values*.xml of the given res dirs. */
    static Map<String, Set<String>> valueNames(List<Path> resDirs) throws IOException {
        // Tags not listed here, such as declare-styleable or public, are skipped; string-array and
        // integer-array both count as array.
        Map<String, String> tagType = Map.ofEntries(Map.entry("string", "string"), Map.entry("color", "color"),
                Map.entry("dimen", "dimen"), Map.entry("style", "style"), Map.entry("attr", "attr"),
                Map.entry("bool", "bool"), Map.entry("integer", "integer"), Map.entry("array", "array"),
                Map.entry("string-array", "array"), Map.entry("integer-array", "array"), Map.entry("plurals", "plurals"),
                Map.entry("fraction", "fraction"), Map.entry("drawable", "drawable"), Map.entry("id", "id"));
        Map<String, Set<String>> out = new HashMap<>();
        for (Path res : resDirs) {
            // Only folders whose names start with "values" are searched, and only the *.xml files
            // directly inside them.
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res, "values*")) {
                for (Path vdir : ds)
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(vdir, "*.xml")) {
                        for (Path f : files) {
                            Matcher m = VALUE_TAG.matcher(Files.readString(f));
                            while (m.find()) {
                                String tag = m.group(1), attrs = m.group(2) + m.group(4), name = m.group(3);
                                String type = tagType.get(tag);
                                // An <item> takes its type from its type attribute. One without
                                // it, such as a style's <item name="...">, is skipped.
                                if (tag.equals("item")) {
                                    Matcher t = TYPE_ATTR.matcher(attrs);
                                    type = t.find() ? t.group(1) : null;
                                }
                                // Names such as "android:textColor" are not recorded, even on a
                                // listed tag.
                                if (type == null || name.startsWith("android:")) continue;
                                out.computeIfAbsent(type + "/" + mangle(name), k -> new TreeSet<>()).add(name);
                            }
                        }
                    }
            }
        }
        return out;
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.isRegularFile(manifest)) return "";
        var f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        // getAttribute gives "" when the package attribute is absent, so callers get "" in that
        // case as well as for a missing file.
        return f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    }

    interface EntryFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries are skipped because createDirectories below makes every needed
                // parent; names containing ".." are skipped as well.
                if (e.isDirectory() || n.contains("..") || !filter.accept(n)) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                // Copies only the current entry, since the zip stream ends at that entry's end; an
                // existing file is overwritten.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean nonEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        // A tree holding only empty subfolders gives false.
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Gives one line per regular file, path@mtime@size, in sorted order, or "none" for a missing
     * dir, so a dir that appears or vanishes also changes the stamp.
     */
    static String treeStamp(Path d) throws IOException {
        if (!Files.isDirectory(d)) return "none";
        try (Stream<Path> s = Files.walk(d)) {
            return s.filter(Files::isRegularFile).sorted()
                    .map(p -> { try { return p + "@" + Files.getLastModifiedTime(p).toMillis() + "@" + Files.size(p); }
                                catch (IOException e) { throw new UncheckedIOException(e); } })
                    .collect(Collectors.joining("\n"));
        }
    }

    static void writeIfChanged(Path p, String content) throws IOException {
        if (Files.exists(p) && Files.readString(p).equals(content)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts every path after everything below it, so files and subfolders are
            // deleted before their folder; a missing dir is left as a no-op above.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
