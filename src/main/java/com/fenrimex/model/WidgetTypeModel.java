/*
 * Describes one widget type by three Strings: an id, a module priority and a type id. They are set
 * through the three-argument constructor or through the setters.
 */
package com.fenrimex.model;

public class WidgetTypeModel {
    private String id;
    /**
     * Leaves all three fields null until the setters are called.
     */
    public WidgetTypeModel() {

    }

    /**
     * Arguments come in the order id, modulePriority, typeid, all Strings, so the compiler cannot
     * catch swapped values at a call site.
     */
    public WidgetTypeModel(String id, String modulePriority,String typeid) {
        this.typeid = typeid;
        this.id = id;
        this.modulepriority = modulePriority;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModulepriority() {
        return modulepriority;
    }

    public void setModulepriority(String modulepriority) {
        this.modulepriority = modulepriority;
    }

    private String modulepriority;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    private String typeid;
}
