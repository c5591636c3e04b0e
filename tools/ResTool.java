/*
 * Rewrites Android resource IDs and generated R sources for an aapt1 build, as commands that run
 * dispatches one by one. The swap path reads an APK entry by entry. It exchanges the type byte of
 * package-0x7f IDs through remap, in resources.arsc (table, then package, then typeSpec/type
 * chunks) and in every binary XML, and writes a new zip. rjava, check and public read aapt's
 * merged R.txt through readIds or the app's R.java through rSymbols, and rjava and check pass IDs
 * through the same remap. The static A and B are shared: swapApk sets them, while rjava and check
 * set them only when SWAP is not "-", so otherwise they keep an earlier chained command's values.
 */
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Post-processing for Debian's aapt (v1). Run with the JDK's source launcher: java tools/ResTool.java CMD ...
 *
 *  swap  APK A B              swap resource type IDs 0x7fAA.... <-> 0x7fBB.... in resources.arsc and every
 *                             binary XML of APK (aapt1 insists that type 0x01 is attr; AAPT2-era IDs are not)
 *  rjava RTXT SWAP OUTDIR PKG=AAR_R_TXT...
 *                             write one R.java per library package holding the symbols of that AAR's R.txt
 *                             with the final IDs from aapt's merged R.txt (--output-text-symbols), IDs swapped
 *                             (SWAP = "A:B" or "-"); styleables are rebuilt from the AAR's R.txt, so framework
 *                             attributes aapt1 does not know (android:lStar) keep their index and ID
 *  check APP_R_JAVA RTXT SWAP SRCDIR
 *                             fail unless every int in the hand-written R.java that aapt defines equals aapt's ID
 *                             (after the swap), and unless every symbol that SRCDIR's code uses (a styleable: its
 *                             attrs) has a resource; symbols no code uses may lack one and are only counted
 *  public APP_R_JAVA OUT RESDIR...  write OUT, a public.xml pinning each R.java symbol that one of the RESDIRs
 *                             defines (files by name, values by their XML names, every id) to its R.java ID
 *  javac SRCDIR OUTDIR        compile the generated R sources (in-process)
 */
public class ResTool {
    /** Several commands may be chained with "+" (one JVM start instead of several). */
    public static void main(String[] args) throws Exception {
        // Arguments are cut at each "+", so "swap x.apk 0a 01 + javac s o" runs swap and then
        // javac in this one JVM, in the order given.
        List<String> cmd = new ArrayList<>();
        for (String x : args) {
            if (x.equals("+")) { run(cmd.toArray(new String[0])); cmd.clear(); } else cmd.add(x);
        }
        if (!cmd.isEmpty()) run(cmd.toArray(new String[0]));
    }

    /**
     * The first word picks the command. The two type IDs of swap are parsed as bare hexadecimal,
     * so "0a" means type 10.
     */
    static void run(String[] a) throws Exception {
        switch (a[0]) {
            case "swap" -> swapApk(Path.of(a[1]), Integer.parseInt(a[2], 16), Integer.parseInt(a[3], 16));
            case "rjava" -> rjava(Path.of(a[1]), a[2], Path.of(a[3]), Arrays.copyOfRange(a, 4, a.length));
            case "check" -> check(Path.of(a[1]), Path.of(a[2]), a[3], Path.of(a[4]));
            case "javac" -> javac(Path.of(a[1]), Path.of(a[2]));
            case "public" -> publicXml(Path.of(a[1]), Path.of(a[2]), Arrays.copyOfRange(a, 3, a.length));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /** javac SRCDIR OUTDIR: compile every .java under SRCDIR in this JVM */
    static void javac(Path src, Path out) throws IOException {
        // --release 8 emits Java 8 class files, and -Xlint:-options silences javac's warning about
        // that old target.
        List<String> args = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "--release", "8", "-Xlint:-options", "-d", out.toString()));
        try (var w = Files.walk(src)) { w.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString())); }
        // Null streams make the compiler use System.in, System.out and System.err. A non-zero
        // return code means at least one source failed to compile.
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
        if (rc != 0) throw new IllegalStateException("javac failed: " + rc);
    }

    // ---------------------------------------------------------------- ID swap
    static int A, B;
    /**
     * Only IDs of package 0x7f whose type byte is A or B change, and the mask keeps the package
     * and entry bits. With A=0x0a and B=0x01, 0x7f0a0012 becomes 0x7f010012 and back again.
     * Framework IDs such as 0x0101000e pass through unchanged. With A=B=0, any ID is returned as
     * it was.
     */
    static int remap(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        if (t == A) return (id & 0xff00ffff) | (B << 16);
        if (t == B) return (id & 0xff00ffff) | (A << 16);
        return id;
    }

    static void swapApk(Path apk, int a, int b) throws IOException {
        A = a; B = b;
        // Output goes to a sibling ".tmp" file, and the APK is replaced only after every entry has
        // been copied.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        int xml = 0;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each entry is held whole in memory so it can be patched in place before it is
                // written out.
                byte[] d = in.readAllBytes();
                if (e.getName().equals("resources.arsc")) d = swapArsc(d);
                else if (d.length > 8 && d[0] == 3 && d[1] == 0 && d[2] == 8 && d[3] == 0) { swapXml(d); xml++; }
                // A fresh entry is built so that ZipOutputStream recomputes sizes for deflated
                // data. STORED entries must carry size, compressed size and CRC before writing,
                // hence the block below.
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(d);
                    o.setSize(d.length); o.setCompressedSize(d.length); o.setCrc(crc.getValue());
                }
                out.putNextEntry(o); out.write(d); out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        System.out.printf("ResTool: swapped types 0x%02x<->0x%02x in resources.arsc and %d XML files%n", a, b, xml);
    }

    static ByteBuffer le(byte[] d) { return ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN); }

    /**
     * Only data types 0x01, 0x02, 0x07 and 0x08 hold a resource ID in data, so only these are
     * remapped. Literal values are left as they are.
     */
    static void value(ByteBuffer b, int at) {             // Res_value: u16 size, u8 res0, u8 dataType, u32 data
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, remap(b.getInt(at + 4)));
    }

    /**
     * The table header is copied verbatim. Its total size stays valid because swapPackage only
     * reorders and patches bytes and never changes the length.
     */
    static byte[] swapArsc(byte[] d) {
        ByteBuffer b = le(d);
        int tableHeader = b.getShort(2) & 0xffff;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(d, 0, tableHeader);
        // Chunks are walked by their size field. The global string pool and packages other than
        // 0x7f (package id at offset 8) are copied unchanged.
        for (int p = tableHeader; p < d.length; ) {
            int type = b.getShort(p) & 0xffff, size = b.getInt(p + 4);
            if (type == 0x0200 && b.getInt(p + 8) == 0x7f) out.writeBytes(swapPackage(Arrays.copyOfRange(d, p, p + size)));
            else out.write(d, p, size);
            p += size;
        }
        return out.toByteArray();
    }

    static byte[] swapPackage(byte[] d) {
        ByteBuffer b = le(d);
        // The package header holds an 8-byte chunk header, a 4-byte id and a 256-byte name, so the
        // typeStrings offset sits at 268. It is relative to the package chunk and so indexes d
        // directly.
        int hs = b.getShort(2) & 0xffff, typeStrings = b.getInt(8 + 4 + 256);
        // type names are indexed by (type id - 1): swap two string offsets of the type string pool
        int sp = typeStrings, spHs = b.getShort(sp + 2) & 0xffff;
        // The offset table starts right after the pool header. With A=0x01 and B=0x0a, entries 0
        // and 9 trade places, so the names follow their IDs while the string bytes stay put.
        int ia = sp + spHs + 4 * (A - 1), ib = sp + spHs + 4 * (B - 1);
        int t = b.getInt(ia); b.putInt(ia, b.getInt(ib)); b.putInt(ib, t);
        // Flags are at offset 16 of the string pool header. Bit 0 is cleared because the exchanged
        // offsets no longer keep the pool sorted.
        b.putInt(sp + 16, b.getInt(sp + 16) & ~1);          // clear SORTED flag
        // walk the chunks; group typeSpec+type chunks by (new) type id so they stay in id order
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(d, 0, hs);
        // Keyed by the new type id, the TreeMap emits types in ascending order. Within one type,
        // the typeSpec and type chunks keep their original order because they are appended as they
        // are met.
        TreeMap<Integer, ByteArrayOutputStream> byType = new TreeMap<>();
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        for (int p = hs; p < d.length; ) {
            int type = b.getShort(p) & 0xffff, size = b.getInt(p + 4), chs = b.getShort(p + 2) & 0xffff;
            if (type == 0x0202 || type == 0x0201) {
                // Both typeSpec and type chunks carry their type id as a byte at offset 8.
                int id = b.get(p + 8) & 0xff, nid = id == A ? B : id == B ? A : id;
                b.put(p + 8, (byte) nid);
                // The patching goes through b, which wraps d. It must happen before the write
                // below copies d[p..p+size], or the old bytes would be emitted.
                if (type == 0x0201) swapTypeChunk(b, p, chs);
                byType.computeIfAbsent(nid, k -> new ByteArrayOutputStream()).write(d, p, size);
            } else if (byType.isEmpty()) head.write(d, p, size);    // type/key string pools
            else tail.write(d, p, size);                              // library / overlayable chunks
            p += size;
        }
        // The result has the same bytes as the input, in the order: header, pools, types by new
        // id, tail.
        for (ByteArrayOutputStream o : byType.values()) head.writeBytes(o.toByteArray());
        head.writeBytes(tail.toByteArray());
        byte[] r = head.toByteArray();
        return r;
    }

    static void swapTypeChunk(ByteBuffer b, int p, int hs) {
        int flags = b.get(p + 9) & 0xff;
        // In a type chunk, flags are at byte 9, the entry count at 12 and the offset of the entry
        // data at 16. The per-entry offset array follows the header of size hs.
        int count = b.getInt(p + 12), entriesStart = b.getInt(p + 16);
        if ((flags & 0x01) != 0) throw new IllegalStateException("sparse type chunk not supported");
        for (int i = 0; i < count; i++) {
            int off = b.getInt(p + hs + 4 * i);
            // An offset of -1 marks an entry absent in this configuration.
            if (off == -1) continue;
            int e = p + entriesStart + off;
            int esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
            // Flag 0x0001 marks a map entry (style, attr, plural and similar), with its parent ID
            // at +8 and its map count at +12. A plain entry has its single Res_value right after
            // the entry header.
            if ((eflags & 0x0001) != 0) {                   // map entry: parent, count, maps
                b.putInt(e + 8, remap(b.getInt(e + 8)));
                int n = b.getInt(e + 12);
                // Each map item is 12 bytes: a 4-byte name, usually an attribute ID, which is
                // remapped, followed by an 8-byte Res_value.
                for (int m = 0, mp = e + esize; m < n; m++, mp += 12) {
                    b.putInt(mp, remap(b.getInt(mp)));
                    value(b, mp + 4);
                }
            } else value(b, e + esize);
        }
    }

    static void swapXml(byte[] d) {
        ByteBuffer b = le(d);
        // Walking starts after the file header, so the string pool chunk is skipped by its size
        // and left as it is. Nested elements appear as a flat chunk sequence, so one loop covers
        // every element.
        for (int p = b.getShort(2) & 0xffff; p < d.length; ) {
            int type = b.getShort(p) & 0xffff, hs = b.getShort(p + 2) & 0xffff, size = b.getInt(p + 4);
            if (type == 0x0180) {                            // resource map: attribute IDs
                for (int q = p + hs; q < p + size; q += 4) b.putInt(q, remap(b.getInt(q)));
            } else if (type == 0x0102) {                     // start element: attributes' typed values
                // The attribute extension stores attributeStart at +8, attributeSize at +10 and
                // attributeCount at +12. Each attribute's typed value lies 12 bytes into it, after
                // ns, name and rawValue.
                int ext = p + hs, start = b.getShort(ext + 8) & 0xffff, asz = b.getShort(ext + 10) & 0xffff;
                int n = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < n; i++) value(b, ext + start + i * asz + 12);
            } else if (type == 0x0104) value(b, p + hs + 4);  // CDATA
            p += size;
        }
    }

    // ---------------------------------------------------------------- R.txt handling
    /** "type name" -> id, and "styleable name" -> int[] from an aapt R.txt */
    static Map<String, Integer> readIds(Path rtxt) throws IOException {
        // Lines look like "int color accent 0x7f050001". The split limit of 4 keeps the value
        // whole. Styleable index lines and "int[]" arrays are skipped, and for a repeated key the
        // last line wins.
        Map<String, Integer> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4 && f[0].equals("int") && !f[1].equals("styleable")) m.put(f[1] + " " + f[2], Integer.decode(f[3]));
        }
        return m;
    }

    /**
     * Each library argument is "package=R.txt path". When a package repeats, only its first R.txt
     * is used. Classes are kept in a TreeMap, so nested classes come out in alphabetical order.
     */
    static void rjava(Path merged, String swap, Path outDir, String[] libs) throws IOException {
        if (!swap.equals("-")) { String[] s = swap.split(":"); A = Integer.parseInt(s[0], 16); B = Integer.parseInt(s[1], 16); }
        Map<String, Integer> ids = readIds(merged);
        int missing = 0, files = 0;
        Set<String> done = new HashSet<>();
        for (String lib : libs) {
            String pkg = lib.substring(0, lib.indexOf('=')); Path rtxt = Path.of(lib.substring(lib.indexOf('=') + 1));
            if (!done.add(pkg)) continue;
            List<String> lines = Files.readAllLines(rtxt);
            TreeMap<String, StringBuilder> classes = new TreeMap<>();
            for (int i = 0; i < lines.size(); i++) {
                String[] f = lines.get(i).split(" ", 4);
                // Lines with fewer than four fields are skipped. Any other line creates its type's
                // class, "styleable" included.
                if (f.length < 4) continue;
                StringBuilder c = classes.computeIfAbsent(f[1], k -> new StringBuilder());
                if (f[0].equals("int") && !f[1].equals("styleable")) {
                    Integer id = ids.get(f[1] + " " + f[2]);
                    // A missing symbol is counted and written as 0, which remap leaves untouched,
                    // so the field reads 0x00000000.
                    if (id == null) { missing++; id = 0; }     // resource only in dropped (-v30+) folders
                    c.append(String.format("    public static int %s = 0x%08x;%n", f[2], remap(id)));
                } else if (f[0].equals("int[]")) {              // styleable: array line, then its children
                    String name = f[2];
                    // "{ 0x0101000e, 0x7f040002 }" is stripped to "0x0101000e,0x7f040002" and
                    // split. "{ }" leaves one empty string, which gives n = 0.
                    String[] raw = f[3].replaceAll("[{}\\s]", "").split(",");
                    int n = raw[0].isEmpty() ? 0 : raw.length;
                    List<long[]> entries = new ArrayList<>();   // {attrId, childLine}
                    List<String> childNames = new ArrayList<>();
                    for (int k = 0; k < n; k++) {
                        // The n child lines must immediately follow the array line, each in the
                        // form "int styleable Name_attr index". Any other line stops the run with
                        // an exception.
                        String[] cf = lines.get(i + 1 + k).split(" ");
                        String child = cf[2];
                        if (!cf[1].equals("styleable") || !child.startsWith(name + "_")) throw new IllegalStateException(rtxt + ": " + lines.get(i + 1 + k));
                        int idx = Integer.parseInt(cf[3]);
                        String attr = child.substring(name.length() + 1);
                        int id;
                        // An android_ attribute keeps the ID found at its own index in the AAR's
                        // array. Other attributes take aapt's merged ID, remapped.
                        if (attr.startsWith("android_")) id = Integer.decode(raw[idx]);
                        else { Integer v = ids.get("attr " + attr); if (v == null) { missing++; v = 0; } id = remap(v); }
                        // IDs are masked to unsigned longs so the sort below compares them as
                        // unsigned 32-bit values.
                        entries.add(new long[]{id & 0xffffffffL, childNames.size()});
                        childNames.add(child);
                    }
                    // The array is sorted by ID and the index constants are renumbered to sorted
                    // positions. For example, Banner_color at 0x7f040002 and
                    // Banner_android_gravity at 0x010100af come out as gravity=0 and color=1, with
                    // the array { 0x010100af, 0x7f040002 }.
                    entries.sort(Comparator.comparingLong(x -> x[0]));
                    StringBuilder arr = new StringBuilder();
                    for (int k = 0; k < entries.size(); k++) {
                        arr.append(k == 0 ? "" : ", ").append(String.format("0x%08x", entries.get(k)[0]));
                        c.append(String.format("    public static int %s = %d;%n", childNames.get((int) entries.get(k)[1]), k));
                    }
                    c.append(String.format("    public static int[] %s = { %s };%n", name, arr));
                    // Skips the n child lines already consumed.
                    i += n;
                }
            }
            // Fields are emitted without final, so javac cannot fold them into constants in code
            // compiled against them.
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (var e : classes.entrySet())
                src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            src.append("}\n");
            Path out = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
            files++;
        }
        System.out.printf("ResTool: %d library R classes, %d symbols without an ID (set to 0)%n", files, missing);
    }

    static void check(Path appR, Path merged, String swap, Path srcDir) throws IOException {
        if (!swap.equals("-")) { String[] s = swap.split(":"); A = Integer.parseInt(s[0], 16); B = Integer.parseInt(s[1], 16); }
        Map<String, Integer> ids = readIds(merged);
        String src = Files.readString(appR);
        // The non-greedy class body ends at the first "}" that begins a line. Only "static final
        // class" blocks are matched.
        Matcher cls = Pattern.compile("static final class (\\w+) \\{(.*?)\\n\\s*}", Pattern.DOTALL).matcher(src);
        int ok = 0, undefined = 0; List<String> bad = new ArrayList<>();
        while (cls.find()) {
            String type = cls.group(1);
            if (type.equals("styleable") || type.equals("R")) continue;
            Matcher f = Pattern.compile("static (?:final )?int (\\w+) = (0x[0-9a-fA-F]+|\\d+);").matcher(cls.group(2));
            while (f.find()) {
                int want = Integer.decode(f.group(2));
                Integer got = ids.get(type + " " + f.group(1));
                // A symbol aapt defines with the same remapped ID counts as ok. One that aapt
                // lacks is only counted, and any other value is reported.
                if (got != null && remap(got) == want) ok++;
                else if (got == null) undefined++;
                else bad.add(String.format("%s.%s = 0x%08x but aapt gave %s", type, f.group(1), want,
                        got == null ? "nothing" : String.format("0x%08x", remap(got))));
            }
        }
        Map<String, Integer> symbols = rSymbols(appR);
        // Used id symbols are never reported. Other used symbols are reported only when R.java
        // declares them and the merged R.txt does not.
        for (String used : usedSymbols(appR, srcDir))
            if (!used.startsWith("id ") && symbols.containsKey(used) && !ids.containsKey(used)) bad.add(used.replace(' ', '.') + " is used but has no resource");
        bad.forEach(s -> System.err.println("ResTool check: " + s));
        System.out.printf("ResTool: %d fixed IDs of %s match the resource table, %d have no resource%n", ok, appR.getFileName(), undefined);
        // Exiting here ends the JVM, so no later chained command runs.
        if (!bad.isEmpty()) System.exit(1);
    }

    /** "type name" of each app R symbol that the code under srcDir names; a styleable stands for its attrs */
    static Set<String> usedSymbols(Path appR, Path srcDir) throws IOException {
        Map<String, List<String>> styleables = new HashMap<>();
        // Maps each styleable array to every R.attr.name that appears in its initializer.
        Matcher st = Pattern.compile("static int\\[] (\\w+) = \\{([^}]*)}").matcher(Files.readString(appR));
        while (st.find()) styleables.put(st.group(1), Pattern.compile("R\\.attr\\.(\\w+)").matcher(st.group(2)).results().map(r -> r.group(1)).toList());
        // The package is taken from the first package declaration in R.java.
        String pkg = Files.readString(appR).replaceAll("(?s)^.*?package ([\\w.]+);.*$", "$1");
        // A file that imports PKG.R or is declared in PKG (with or without a Kotlin-style missing
        // semicolon) may use R unqualified. Only such files are also scanned with the plain
        // pattern.
        Pattern own = Pattern.compile("^(import " + Pattern.quote(pkg) + "\\.R\\b|package " + Pattern.quote(pkg) + ";?\\s*$)", Pattern.MULTILINE);
        // The lookbehind rejects R preceded by a word character or a dot, so android.R.attr.x and
        // other qualified R classes do not match the plain pattern.
        Pattern plain = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)"), full = Pattern.compile(Pattern.quote(pkg) + "\\.R\\.(\\w+)\\.(\\w+)");
        Set<String> used = new TreeSet<>();
        List<Path> files;
        // R.java itself is excluded, so its own declarations do not count as uses.
        try (var w = Files.walk(srcDir)) { files = w.filter(p -> p.toString().matches(".*\\.(kt|java)") && !p.equals(appR)).toList(); }
        for (Path f : files) {
            String src = Files.readString(f);
            List<Matcher> ms = new ArrayList<>(List.of(full.matcher(src)));
            if (own.matcher(src).find()) ms.add(plain.matcher(src));
            for (Matcher m : ms) while (m.find()) {
                if (!m.group(1).equals("styleable")) { used.add(m.group(1) + " " + m.group(2)); continue; }
                // A reference to an index constant is cut at its first underscore. For example,
                // R.styleable.Banner_indicatorColor counts every attr of Banner as used.
                String name = styleables.containsKey(m.group(2)) ? m.group(2) : m.group(2).replaceAll("_.*", "");
                for (String attr : styleables.getOrDefault(name, List.of())) used.add("attr " + attr);
            }
        }
        return used;
    }

    /** the R.java symbols (type name -> id), styleables left out */
    static Map<String, Integer> rSymbols(Path appR) throws IOException {
        // The LinkedHashMap keeps R.java's declaration order, which public.xml then follows. A
        // repeated "type name" keeps its last value.
        Map<String, Integer> m = new LinkedHashMap<>();
        Matcher cls = Pattern.compile("static final class (\\w+) \\{(.*?)\\n\\s*}", Pattern.DOTALL).matcher(Files.readString(appR));
        while (cls.find()) {
            if (cls.group(1).equals("styleable")) continue;
            Matcher f = Pattern.compile("static (?:final )?int (\\w+) = (0x[0-9a-fA-F]+|\\d+);").matcher(cls.group(2));
            while (f.find()) m.put(cls.group(1) + " " + f.group(1), Integer.decode(f.group(2)));
        }
        return m;
    }

    static void publicXml(Path appR, Path out, String[] resDirs) throws IOException {
        Map<String, String> defined = new HashMap<>();     // "type name_with_underscores" -> real name
        Pattern item = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|attr|array|item|declare-styleable)\\b([^>]*)>");
        Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\""), typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
        for (String res : resDirs) try (var dirs = Files.list(Path.of(res))) {
            for (Path d : dirs.toList()) {
                // The type is the directory name up to the first "-", so drawable-hdpi gives
                // drawable. Any file there defines a name cut at its first dot, so "bg.9.png"
                // gives "bg".
                String dir = d.getFileName().toString(), type = dir.split("-")[0];
                try (var files = Files.list(d)) {
                    for (Path f : files.toList()) {
                        String file = f.getFileName().toString();
                        // Other than the values directories, putIfAbsent keeps the first
                        // definition, so earlier RESDIRs win.
                        if (!type.equals("values")) { String n = file.substring(0, file.indexOf('.')); defined.putIfAbsent(type + " " + n, n); continue; }
                        // Values files are scanned with a regex over their tags rather than parsed
                        // as XML.
                        Matcher m = item.matcher(Files.readString(f));
                        while (m.find()) {
                            Matcher n = nameAttr.matcher(m.group(2)), t = typeAttr.matcher(m.group(2));
                            if (!n.find() || m.group(1).equals("declare-styleable")) continue;
                            // Array tags map to "array", and an item takes its type attribute,
                            // being skipped when it has none. declare-styleable is skipped, and
                            // names in the android namespace are never pinned.
                            String tp = switch (m.group(1)) { case "string-array", "integer-array" -> "array";
                                case "item" -> t.find() ? t.group(1) : null; default -> m.group(1); };
                            // Dots become underscores in the key because R.java fields use
                            // underscores (Theme.App gives style Theme_App), while the real name
                            // is kept for public.xml.
                            if (tp != null && !n.group(1).startsWith("android:")) defined.putIfAbsent(tp + " " + n.group(1).replace('.', '_'), n.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/ResTool.java from R.java -->\n<resources>\n");
        int n = 0;
        for (var e : rSymbols(appR).entrySet()) {
            String[] k = e.getKey().split(" ");
            // Every id symbol is pinned by its R.java name. Other symbols are pinned only if a
            // RESDIR defines them.
            String name = k[0].equals("id") ? k[1] : defined.get(e.getKey());
            if (name == null) continue;
            // The ID is copied from R.java as written, without remap.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", k[0], name, e.getValue()));
            n++;
        }
        Files.writeString(out, sb.append("</resources>\n"));
        System.out.printf("ResTool: public.xml pins %d of the R.java IDs%n", n);
    }
}
