package com.mivorio.dev409411.app375349;

import com.xml.writer.model.ElementType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed feed element: the text of each child element under its lower-cased local name, ITEM
 * its own tag, and as children the elements that carry attributes (enclosure, media:thumbnail...),
 * each an RssItem of its attributes.
 */
final class RssItem {
    static final String ITEM = "ITEM";

    /** The values that EntryElementBuilder writes itself. */
    private static final List<String> BUILDER_KEYS = Arrays.asList(
            "title", "link", "description", "content", "pubdate", "updated", "encoded", ITEM);

    private final Map<String, String> values = new LinkedHashMap<String, String>();
    final List<RssItem> children = new ArrayList<RssItem>();

    RssItem(String tag) {
        values.put(ITEM, tag);
    }

    Map<String, String> getValues() {
        return values;
    }

    String get(String key) {
        return values.get(key);
    }

    /** The first child with that tag, or null. */
    RssItem getChild(String tag) {
        for (RssItem child : children) {
            if (tag.equals(child.get(ITEM))) {
                return child;
            }
        }
        return null;
    }

    /** A TAG element per child, its attributes as name/value pairs. */
    void appendElements(List list) {
        for (RssItem child : children) {
            List<String> attributes = new ArrayList<String>();
            for (Map.Entry<String, String> entry : child.values.entrySet()) {
                if (!ITEM.equals(entry.getKey())) {
                    attributes.add(entry.getKey());
                    attributes.add(entry.getValue());
                }
            }
            list.add(new XmlElement(ElementType.TAG, null, attributes.toArray(new String[0]), child.get(ITEM)));
        }
    }

    /** A CHARACTER element per value that the builder does not write, markup removed. */
    void appendPlainElements(List list) {
        appendValues(list, false);
    }

    /** The same values, with their markup when html is true, and with recurse each child's after. */
    void appendFullElements(List list, boolean html, boolean recurse) {
        appendValues(list, html);
        if (recurse) {
            for (RssItem child : children) {
                child.appendFullElements(list, html, true);
            }
        }
    }

    private void appendValues(List list, boolean html) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (!BUILDER_KEYS.contains(entry.getKey())) {
                String text = html ? entry.getValue() : stripMarkup(entry.getValue());
                list.add(new XmlElement(ElementType.CHARACTER, text, new String[0], entry.getKey()));
            }
        }
    }

    static String stripMarkup(String text) {
        return text.replaceAll("<[^>]*>", "").trim();
    }
}
