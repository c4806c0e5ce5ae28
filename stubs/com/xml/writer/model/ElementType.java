// Stand-in for the XML writer's element kinds (no registry serves that writer): text or tag.
package com.xml.writer.model;

public enum ElementType {
    CHARACTER, TAG
}
