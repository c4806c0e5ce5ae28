/*
 * Turns an RssItem's value map into an ordered list of XmlElement objects. Seven known text keys
 * become character elements in a fixed order, and an ITEM value becomes a tag element. The item
 * then appends its own elements, and the flags decide which extra element set follows.
 */
package com.mivorio.dev409411.app375349;

import com.xml.writer.model.ElementType;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adds the XML elements of an entry to a list.
 */
public final class EntryElementBuilder {  
	
	/**
	 * Each text element gets an empty String array for its third constructor argument, and the tag
	 * name goes last.
	 */
	public static void addTextElement(ArrayList arraylist, String tag, String text) {
        arraylist.add(new XmlElement(ElementType.CHARACTER, text, new String[0], tag));
	}
	
	/**
	 * Missing keys are skipped, so the order is fixed but gaps are allowed. Elements are only ever
	 * appended to the raw list passed in.
	 */
	public final void addEntryElements(ArrayList arraylist, RssItem entryItem, boolean maximal, boolean noHTML, boolean recurse) {
		String value;
		Map<String, String> keyValue = entryItem.getValues();
		value = keyValue.get("title");
		if (value != null) {
			addTextElement(arraylist, "title", value);
		}
		value = keyValue.get("link");
		if (value != null) {
			addTextElement(arraylist, "link", value);
		}
		value = keyValue.get("description");
		if (value != null) {
			addTextElement(arraylist, "description", value);
		}
		value = keyValue.get("content");
		if (value != null) {
			addTextElement(arraylist, "content", value);
		}
		value = keyValue.get("pubdate");
		if (value != null) {
			addTextElement(arraylist, "pubdate", value);
		}
		value = keyValue.get("updated");
		if (value != null) {
			addTextElement(arraylist, "updated", value);
		}
		value = keyValue.get("encoded");
		if (value != null) {
			addTextElement(arraylist, "encoded", value);
		}
		value = keyValue.get("ITEM");
		if (value != null) {
			arraylist.add(new XmlTagElement(this, ElementType.TAG, value));
		}
		entryItem.appendElements(arraylist);
		// noHTML takes priority over maximal: with both true only the plain elements are added.
		// maximal alone adds the full elements, with recurse passed on. With both false, nothing
		// follows appendElements.
		if (noHTML) {
			entryItem.appendPlainElements(arraylist);
		} else {
			if (maximal) {
				entryItem.appendFullElements(arraylist, true, recurse);
			}
		}
	}
	
}
