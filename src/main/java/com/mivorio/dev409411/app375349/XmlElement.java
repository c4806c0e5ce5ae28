package com.mivorio.dev409411.app375349;

import com.xml.writer.model.ElementType;

/**
 * One element for the XML writer: text, or a tag with its attributes as name/value pairs.
 */
public class XmlElement {
    final ElementType type;
    final String text;
    final String[] attributes;
    final String tag;

    public XmlElement(ElementType type, String text, String[] attributes, String tag) {
        this.type = type;
        this.text = text;
        this.attributes = attributes;
        this.tag = tag;
    }
}
