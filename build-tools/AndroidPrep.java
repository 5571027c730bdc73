// Single-file program (run with `java AndroidPrep.java ...`, JDK 11+ source launcher) that does the
// Android part of the Maven build which plain Maven cannot do:
//   1. unzip every resolved AAR into <out>/aars/<name>/ (maven-dependency-plugin has no 'aar' unarchiver)
//   2. put each AAR's classes.jar and libs/*.jar contents into target/classes
//      (test-only AARs such as androidx.test:monitor into target/test-classes)
//   3. rewrite AAR res/ XML that aapt2 accepts but aapt1 does not (syntax only, no resource removed)
//   4. merge the <application> components of the AAR manifests into the app manifest
//   5. run aapt1 (app res first, then the AARs in Maven's resolution order; first -S wins)
//   6. write R.java: full, final R for the manifest package and every --extra-packages package,
//      and for each library package an R with just the symbols of that AAR's R.txt (same ids)
//   7. write target/test-classes/com/android/tools/test_config.properties for Robolectric
//   8. copy the source roots into one staged source root, less the files that the exclusion list
//      names (the files that do not compile yet) and the skipped folders (programs of their own, such
//      as the back-end stand-in); Kotlin and javac compile the staged root
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  record Aar(String name, Path file, Path dir, boolean testOnly) {}

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    Map<String, String> o = new HashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      if (!a.startsWith("--") || i < 0) throw new IllegalArgumentException("bad arg " + a);
      o.put(a.substring(2, i), a.substring(i + 1));
    }
    Path out = Paths.get(req(o, "out"));
    Path classes = Paths.get(req(o, "classes"));
    Path testClasses = Paths.get(req(o, "test-classes"));
    Path rOut = Paths.get(req(o, "r-out"));
    Path appManifest = Paths.get(req(o, "manifest"));
    Path appRes = Paths.get(req(o, "res"));
    Path appAssets = Paths.get(o.getOrDefault("assets", "src/main/assets"));
    String frameworkRes = req(o, "framework-res");
    String aapt = o.getOrDefault("aapt", "aapt");
    List<String> extraPackages = new ArrayList<>();
    for (String p : o.getOrDefault("extra-packages", "").split("[:,]")) if (!p.isBlank()) extraPackages.add(p.trim());

    Files.createDirectories(out);
    if (o.containsKey("staged")) stageSources(o.get("sources"), o.getOrDefault("skip", ""), Paths.get(req(o, "exclude-list")), Paths.get(o.get("staged")));
    List<Path> mainFiles = readAarList(Paths.get(req(o, "aar-main")));
    List<Path> allFiles = readAarList(Paths.get(req(o, "aar-all")));
    Set<Path> mainSet = new HashSet<>(mainFiles);
    List<Aar> aars = new ArrayList<>();
    for (Path f : allFiles) {
      String name = f.getFileName().toString().replaceFirst("\\.aar$", "");
      aars.add(new Aar(name, f, out.resolve("aars").resolve(name), !mainSet.contains(f)));
    }

    // 1-3: unpack, classes, sanitize
    int extracted = 0, sanitized = 0;
    for (Aar a : aars) {
      Path stamp = a.dir.resolve(".stamp");
      String key = Files.size(a.file) + ":" + Files.getLastModifiedTime(a.file).toMillis();
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
        deleteTree(a.dir);
        unzip(a.file, a.dir, null);
        sanitized += sanitizeRes(a.dir.resolve("res"));
        Files.writeString(stamp, key);
        extracted++;
      }
      Path target = a.testOnly ? testClasses : classes;
      Path marker = target.resolve("META-INF/aar-classes/" + a.name);
      if (!Files.exists(marker)) {
        Path jar = a.dir.resolve("classes.jar");
        if (Files.exists(jar)) unzipClasses(jar, target);
        Path libs = a.dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
          for (Path l : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) unzipClasses(l, target);
        }
        Files.createDirectories(marker.getParent());
        Files.writeString(marker, a.file.toString());
      }
    }

    List<Aar> mainAars = aars.stream().filter(a -> !a.testOnly).collect(Collectors.toList());

    // 4: manifest merge
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    String appPackage = mergeManifests(appManifest, mainAars, mergedManifest);

    // assets: app first, then AARs (first wins)
    Path assets = out.resolve("assets");
    deleteTree(assets);
    List<Path> assetSources = new ArrayList<>();
    assetSources.add(appAssets);
    for (Aar a : mainAars) assetSources.add(a.dir.resolve("assets"));
    boolean haveAssets = false;
    for (Path src : assetSources) if (Files.isDirectory(src)) { copyTreeNoOverwrite(src, assets); haveAssets = true; }

    // 5: aapt
    Path apk = out.resolve("resources.ap_");
    Path aaptR = out.resolve("aapt-r");
    deleteTree(aaptR);
    Files.createDirectories(aaptR);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
        "-M", mergedManifest.toString(), "-I", frameworkRes, "-J", aaptR.toString(),
        "-F", apk.toString(), "--output-text-symbols", out.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Aar a : mainAars) {
      Path r = a.dir.resolve("res");
      if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
    }
    if (haveAssets) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String aaptOut = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), aaptOut);
    if (rc != 0) {
      System.err.println(aaptOut);
      throw new RuntimeException("aapt failed (rc=" + rc + "), command in " + out.resolve("aapt-command.txt"));
    }

    // 6: R classes from R.txt
    Map<String, Map<String, String>> symbols = readRtxt(out.resolve("R.txt")); // type -> name -> full line
    deleteTree(rOut);
    Set<String> full = new LinkedHashSet<>();
    full.add(appPackage);
    full.addAll(extraPackages);
    for (String pkg : full) writeR(rOut, pkg, symbols, null);
    Map<String, Map<String, Set<String>>> libSymbols = new TreeMap<>();
    for (Aar a : mainAars) {
      Path rtxt = a.dir.resolve("R.txt");
      String pkg = manifestPackage(a.dir.resolve("AndroidManifest.xml"));
      if (pkg == null || full.contains(pkg) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Map<String, Set<String>> want = libSymbols.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.trim().split("\\s+");
        if (f.length >= 3) want.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
      }
    }
    int missing = 0;
    for (var e : libSymbols.entrySet()) missing += writeR(rOut, e.getKey(), symbols, e.getValue());

    // 7: Robolectric build-system config (BINARY resources)
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by build-tools/AndroidPrep.java"); }

    System.out.printf("[AndroidPrep] %d AARs (%d test-only, %d unpacked now, %d res files rewritten), package %s, R for %d full + %d library packages%s, %.1fs%n",
        aars.size(), aars.stream().filter(a -> a.testOnly).count(), extracted, sanitized, appPackage,
        full.size(), libSymbols.size(), missing > 0 ? " (" + missing + " library symbols not in table, skipped)" : "",
        (System.nanoTime() - t0) / 1e9);
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  /** maven-dependency-plugin:list output, resolution order kept; tokens ending in .aar are the files. */
  static List<Path> readAarList(Path list) throws IOException {
    List<Path> r = new ArrayList<>();
    for (String line : Files.readAllLines(list)) {
      line = line.trim().replaceFirst("\\s+--\\s+module.*$", "");
      int i = line.indexOf(":/");
      if (line.endsWith(".aar") && i > 0) r.add(Paths.get(line.substring(i + 1)));
    }
    return r;
  }

  static void unzip(Path zip, Path dest, String onlyPrefix) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        if (onlyPrefix != null && !e.getName().startsWith(onlyPrefix)) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** classes.jar -> classes dir, minus things that would confuse javac/surefire. */
  static void unzipClasses(Path jar, Path dest) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path t = dest.resolve(n).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + n);
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---- staged sources: every source root, less the excluded files (glob patterns, one a line, # comments) ----
  static void stageSources(String roots, String skip, Path excludeList, Path staged) throws IOException {
    List<Path> skipDirs = new ArrayList<>();
    for (String d : skip.split(",")) if (!d.isBlank()) skipDirs.add(Paths.get(d.trim()));
    List<PathMatcher> excludes = new ArrayList<>();
    for (String line : Files.readAllLines(excludeList)) {
      line = line.replaceFirst("#.*$", "").trim();
      if (!line.isEmpty()) excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
    }
    deleteTree(staged);
    int copied = 0, skipped = 0;
    for (String r : roots.split(",")) {
      Path root = Paths.get(r.trim());
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        Path rel = root.relativize(f);
        String n = rel.toString();
        if (!n.endsWith(".kt") && !n.endsWith(".java")) continue;
        if (skipDirs.stream().anyMatch(f::startsWith)) continue;
        if (excludes.stream().anyMatch(m -> m.matches(rel))) { skipped++; continue; }
        Path dst = staged.resolve(rel);
        Files.createDirectories(dst.getParent());
        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        copied++;
      }
    }
    System.out.printf("[AndroidPrep] staged %d source files, %d excluded by %s%n", copied, skipped, excludeList);
  }

  // ---- aapt2 -> aapt1 syntax fixes (only in unpacked AAR copies) ----
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern PCT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  static int sanitizeRes(Path res) throws IOException {
    if (!Files.isDirectory(res)) return 0;
    int n = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
      if (dir.startsWith("values")) {
        // <id name="x"/>            -> <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="x">30%</dimen> -> <item type="dimen" ...>   (aapt1: "Fraction types not allowed")
        s = PCT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        // <attr name="android:foo" format="..."/> inside declare-styleable -> drop format ("already defined")
        Matcher m = ATTR_TAG.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String t = m.group();
          if (t.contains("name=\"android:")) t = FORMAT.matcher(t).replaceAll("");
          m.appendReplacement(sb, Matcher.quoteReplacement(t));
        }
        m.appendTail(sb);
        s = sb.toString();
      } else {
        // forward references to ids declared later (aapt1 needs @+id at first use)
        s = s.replace("\"@id/", "\"@+id/");
      }
      if (!s.equals(o)) { Files.writeString(f, s, StandardCharsets.UTF_8); n++; }
    }
    return n;
  }

  // ---- manifest merge (application components only; enough for androidx.startup & friends) ----
  static String mergeManifests(Path appManifest, List<Aar> aars, Path outFile) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    String appPackage = root.getAttribute("package");
    Element application = firstChild(root, "application");
    if (application == null) { application = app.createElement("application"); root.appendChild(application); }
    Map<String, Element> components = new HashMap<>();
    for (Element c : children(application)) {
      components.put(c.getTagName() + "|" + qualify(appPackage, c.getAttributeNS(ANDROID_NS, "name")), c);
      if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) application.removeChild(c);
    }
    Set<String> permissions = new HashSet<>();
    for (Element c : children(root)) if (c.getTagName().equals("uses-permission")) permissions.add(c.getAttributeNS(ANDROID_NS, "name"));

    for (Aar a : aars) {
      Path mf = a.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(mf)) continue;
      Document lib = dbf.newDocumentBuilder().parse(mf.toFile());
      Element lroot = lib.getDocumentElement();
      String libPackage = lroot.getAttribute("package");
      for (Element c : children(lroot)) {
        if (c.getTagName().equals("uses-permission")) {
          String n = c.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", appPackage);
          if (permissions.add(n)) {
            Element imp = (Element) app.importNode(c, true);
            fixup(imp, appPackage, libPackage);
            root.insertBefore(imp, application);
          }
        }
      }
      Element lapp = firstChild(lroot, "application");
      if (lapp == null) continue;
      for (Element c : children(lapp)) {
        String key = c.getTagName() + "|" + qualify(libPackage, c.getAttributeNS(ANDROID_NS, "name"));
        Element existing = components.get(key);
        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) continue;
        if (existing != null && "remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) continue;
        if (existing == null) {
          Element imp = (Element) app.importNode(c, true);
          fixup(imp, appPackage, libPackage);
          application.appendChild(imp);
          components.put(key, imp);
        } else {
          // merge children (e.g. androidx.startup InitializationProvider meta-data)
          Set<String> have = new HashSet<>();
          for (Element ch : children(existing)) have.add(ch.getTagName() + "|" + ch.getAttributeNS(ANDROID_NS, "name"));
          for (Element ch : children(c)) {
            if ("remove".equals(ch.getAttributeNS(TOOLS_NS, "node"))) continue;
            if (have.add(ch.getTagName() + "|" + ch.getAttributeNS(ANDROID_NS, "name"))) {
              Element imp = (Element) app.importNode(ch, true);
              fixup(imp, appPackage, libPackage);
              existing.appendChild(imp);
            }
          }
        }
      }
    }
    stripTools(root);
    removeWhitespace(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    try (OutputStream os = Files.newOutputStream(outFile)) { t.transform(new DOMSource(app), new StreamResult(os)); }
    return appPackage;
  }

  static void fixup(Element e, String appPackage, String libPackage) {
    NamedNodeMap at = e.getAttributes();
    for (int i = 0; i < at.getLength(); i++) {
      Attr a = (Attr) at.item(i);
      String v = a.getValue();
      if (v.contains("${applicationId}")) a.setValue(v.replace("${applicationId}", appPackage));
      if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name")
          && List.of("activity", "activity-alias", "service", "receiver", "provider").contains(e.getTagName()))
        a.setValue(qualify(libPackage, a.getValue()));
    }
    for (Element c : children(e)) fixup(c, appPackage, libPackage);
  }

  static void removeWhitespace(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else if (c.getNodeType() == Node.ELEMENT_NODE) removeWhitespace(c);
      c = next;
    }
  }

  static void stripTools(Element e) {
    NamedNodeMap at = e.getAttributes();
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) at.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue())))
        e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  static String qualify(String pkg, String name) {
    if (name == null || name.isEmpty()) return name;
    if (name.startsWith(".")) return pkg + name;
    if (!name.contains(".")) return pkg + "." + name;
    return name;
  }

  static Element firstChild(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  static String manifestPackage(Path mf) throws IOException {
    if (!Files.exists(mf)) return null;
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(mf));
    return m.find() ? m.group(1) : null;
  }

  // ---- R.txt -> R.java ----
  static Map<String, Map<String, String>> readRtxt(Path rtxt) throws IOException {
    Map<String, Map<String, String>> m = new TreeMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.trim().split("\\s+", 4);
      if (f.length < 4) continue;
      m.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], line.trim());
    }
    return m;
  }

  /** want == null: everything. Returns number of wanted symbols not found. */
  static int writeR(Path rOut, String pkg, Map<String, Map<String, String>> symbols, Map<String, Set<String>> want) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder();
    sb.append("/* generated by build-tools/AndroidPrep.java from aapt R.txt; do not edit */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var te : symbols.entrySet()) {
      String type = te.getKey();
      Collection<String> names;
      if (want == null) names = te.getValue().keySet();
      else {
        Set<String> w = want.get(type);
        if (w == null) continue;
        names = new ArrayList<>();
        for (String n : w) if (te.getValue().containsKey(n)) names.add(n); else missing++;
      }
      if (names.isEmpty()) continue;
      sb.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
      for (String n : names) {
        String[] f = te.getValue().get(n).split("\\s+", 4);
        if (f[0].equals("int[]")) sb.append("    public static final int[] ").append(n).append(" = ").append(f[3]).append(";\n");
        else sb.append("    public static final int ").append(n).append(" = ").append(f[3]).append(";\n");
      }
      sb.append("  }\n");
    }
    if (want != null) for (String type : want.keySet()) if (!symbols.containsKey(type)) missing += want.get(type).size();
    sb.append("}\n");
    Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return missing;
  }

  static void copyTreeNoOverwrite(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else if (!Files.exists(t)) { Files.createDirectories(t.getParent()); Files.copy(p, t); }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
