package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The languages Mine > Language offers besides English (values-zh-rCN for zh_cn, values-zh-rTW for zh_tw) hold every
 * string and plural of values, each with the placeholders, escapes and markup the English has: a string missing
 * there shows in English, and a placeholder lost or added breaks the text its caller formats.
 */
public class ChineseStringsTest {

    private static final Pattern MARKS = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]|\\\\[nt]|</?[a-zA-Z][^>]*>");

    /** Each string's (or plural's other form's) placeholders, escapes and tags, sorted, by name. */
    private static Map<String, List<String>> marks(String folder, String file, String tag) throws Exception {
        Map<String, List<String>> marks = new LinkedHashMap<>();
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/" + folder + "/" + file)).getElementsByTagName(tag);
        for (int a = 0; a < nodes.getLength(); a++) {
            Element element = (Element) nodes.item(a);
            String text = element.getTextContent();
            NodeList items = element.getElementsByTagName("item");
            for (int b = 0; b < items.getLength(); b++) {
                if ("other".equals(((Element) items.item(b)).getAttribute("quantity"))) {
                    text = items.item(b).getTextContent();
                }
            }
            List<String> found = new ArrayList<>();
            Matcher matcher = MARKS.matcher(text);
            while (matcher.find()) {
                found.add(matcher.group());
            }
            Collections.sort(found);
            marks.put(element.getAttribute("name"), found);
        }
        return marks;
    }

    /** The names the translation lacks, holds with other marks than the English, or holds beside it. */
    private static List<String> differing(String folder, String file, String tag) throws Exception {
        Map<String, List<String>> english = marks("values", file, tag);
        Map<String, List<String>> translated = marks(folder, file, tag);
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : english.entrySet()) {
            if (!entry.getValue().equals(translated.remove(entry.getKey()))) {
                names.add(entry.getKey());
            }
        }
        names.addAll(translated.keySet());
        return names;
    }

    @Test
    public void eachChineseHoldsEveryStringWithItsPlaceholders() throws Exception {
        for (String folder : new String[]{"values-zh-rCN", "values-zh-rTW"}) {
            assertEquals(folder, Collections.emptyList(), differing(folder, "strings.xml", "string"));
            assertEquals(folder, Collections.emptyList(), differing(folder, "plurals.xml", "plurals"));
        }
    }
}
