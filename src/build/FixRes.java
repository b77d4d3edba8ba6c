import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites unpacked AAR res/ folders (in place) so that aapt v1 (Debian's aapt) accepts resources written for aapt2:
 *  - inlines <macro name="x">value</macro> at every @macro/x, then drops the macros
 *  - <id name="x"/> -> <item type="id" name="x"/>
 *  - "@id/x" -> "@+id/x" outside values/ (aapt2 allows forward references, aapt v1 does not)
 *  - <dimen>30%</dimen> -> <item type="dimen" format="fraction">30%</item>
 *  - <attr format="..." name="android:foo"/> -> <attr name="android:foo"/> (framework attrs cannot be redefined)
 *  - drops android:lStar from styleables: API 31, unknown to the API 29 framework apk that aapt links against
 *    (GenR points the library's ..._android_lStar index at its own lStar attribute)
 */
public class FixRes {
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ID_TAG2 = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
  static final Pattern ANDROID_ATTR_FMT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");

  public static void main(String[] args) throws IOException {
    int changed = 0;
    for (String a : args) {
      Path res = Path.of(a);
      if (!Files.isDirectory(res)) continue;
      List<Path> xmls;
      try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      Map<String, String> macros = new HashMap<>();
      for (Path p : xmls) {
        if (!p.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(Files.readString(p));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
      for (Path p : xmls) {
        String t = Files.readString(p), o = t;
        if (!macros.isEmpty()) {
          t = MACRO.matcher(t).replaceAll("");
          for (int i = 0; i < 5 && t.contains("@macro/"); i++) { // macros may refer to macros
            Matcher m = MACRO_REF.matcher(t); StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb); t = sb.toString();
          }
        }
        if (p.getParent().getFileName().toString().startsWith("values")) {
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
          t = ID_TAG2.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          t = ANDROID_ATTR_FMT.matcher(t).replaceAll("<attr name=\"$1\"");
          t = ANDROID_ATTR_FMT2.matcher(t).replaceAll("<attr name=\"$1\"");
          t = t.replace("<attr name=\"android:lStar\"/>", "");
        }
        else t = t.replace("\"@id/", "\"@+id/"); // aapt v1 needs @+id for forward references
        if (!t.equals(o)) { Files.writeString(p, t); changed++; }
      }
    }
    System.out.println("FixRes: rewrote " + changed + " files");
  }
}
