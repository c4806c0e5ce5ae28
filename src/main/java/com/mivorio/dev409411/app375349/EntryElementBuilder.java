package com.mivorio.dev409411.app375349;

import com.xml.writer.model.ElementType;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adds the XML elements of an entry to a list.
 */
public final class EntryElementBuilder {  
	
	/**
	 * Adds a CHARACTER element with no attributes, named by tag.
	 */
	public static void addTextElement(ArrayList arraylist, String tag, String text) {
        XmlElement xmlelement = new XmlElement(ElementType.CHARACTER, text, new String[0], tag);
        arraylist.add(xmlelement);
	}
	
	/**
	 * Fields are added in a fixed order, each only when present in the map; "ITEM" becomes a TAG
	 * element. noHTML adds plain elements. Otherwise, when maximal is set, full elements are added
	 * with the flag true.
	 */
	public final void addEntryElements(ArrayList arraylist, RssItem entryItem, boolean maximal, boolean noHTML, boolean recurse) {
		String s2;
		Map<String, String> keyValue = entryItem.getValues();
		s2 = (String)keyValue.get("title");
		if (s2 != null) {
			addTextElement(arraylist, "title", s2);
		}
		s2 = (String)keyValue.get("link");
		if (s2 != null) {
			addTextElement(arraylist, "link", s2);
		}
		s2 = (String)keyValue.get("description");
		if (s2 != null) {
			addTextElement(arraylist, "description", s2);
		}
		s2 = (String)keyValue.get("content");
		if (s2 != null) {
			addTextElement(arraylist, "content", s2);
		}
		s2 = (String)keyValue.get("pubdate");
		if (s2 != null) {
			addTextElement(arraylist, "pubdate", s2);
		}
		s2 = (String)keyValue.get("updated");
		if (s2 != null) {
			addTextElement(arraylist, "updated", s2);
		}
		s2 = (String)keyValue.get("encoded");
		if (s2 != null) {
			addTextElement(arraylist, "encoded", s2);
		}
		s2 = (String)keyValue.get("ITEM");
		if (s2 != null) {
			XmlTagElement xmltagtextelement = new XmlTagElement(this, ElementType.TAG, s2);
			arraylist.add(xmltagtextelement);
		}
		entryItem.appendElements(arraylist);
		if (noHTML) {
			entryItem.appendPlainElements(arraylist);
		} else {
			if (maximal) {
				if (noHTML) {
					entryItem.appendFullElements(arraylist, false, recurse);
				} else {
					entryItem.appendFullElements(arraylist, true, recurse);
				}
			}
		}
	}
	
}
