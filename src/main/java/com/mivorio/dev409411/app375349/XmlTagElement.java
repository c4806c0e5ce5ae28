package com.mivorio.dev409411.app375349;

import com.xml.writer.model.ElementType;

/**
 * The element that opens an entry, named by its tag.
 */
final class XmlTagElement extends XmlElement {
    final EntryElementBuilder builder;

    XmlTagElement(EntryElementBuilder builder, ElementType type, String tag) {
        super(type, null, new String[0], tag);
        this.builder = builder;
    }
}
