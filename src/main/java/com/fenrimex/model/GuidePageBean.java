/*
 * ORMLite-mapped record for the "guidepage" table, storing guide page button and frame settings, a
 * version and guide image addresses. Each annotated field goes to a column named like the field.
 * The getters and setters access fields directly with no checks. Its fields overlap the nested
 * GuidePageBean in StartGuidePageBean, but with flatter types: strings where that class uses an
 * int or ImageBean lists.
 */
package com.fenrimex.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 引导页 data
 */

@DatabaseTable(tableName = "guidepage")
public class GuidePageBean {


    /**
     * btnType : 1
     * id : 2
     * btnBgColor : #FD754E
     * frameColor : #FD754E
     * btnPosition : 1
     * btnImage : http://10.101.15.25:8080/static/img/button/60199918.png
     * guideImage : ["http://10.101.15.25:8080/static/img/guide/16406970.png","http://10.101.15.25:8080/static/img/guide/16406970.png"]
     * version : 0.0.1
     */

    @DatabaseField(columnName = "btnType")
    private String btnType;
    @DatabaseField(columnName = "btnText")
    private String btnText;
    @DatabaseField(columnName = "btnTextColor")
    private String btnTextColor;
    /**
     * Opacity is text here but an int in the nested bean, so a value such as 80 must become "80"
     * when copied across.
     */
    @DatabaseField(columnName = "btnBgOpacity")
    private String btnBgOpacity;

    /**
     * The id is stored with DataType.INTEGER and reads as 0 when never set.
     */
    @DatabaseField(columnName = "id", dataType = DataType.INTEGER)
    private int id;
    @DatabaseField(columnName = "btnBgColor")
    private String btnBgColor;
    @DatabaseField(columnName = "frameColor")
    private String frameColor;
    @DatabaseField(columnName = "btnPosition")
    private String btnPosition;

    /**
     * This is a single address string, while the nested bean's btnImage is a list of ImageBean, so
     * only one button image fits here.
     */
    @DatabaseField(columnName = "btnImage")
    private String btnImage;
    @ForeignCollectionField(columnName = "guideImage",eager = true)
    private List<String> guideImage;

    @DatabaseField(columnName = "version")
    private String version;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public String getBtnBgOpacity() {
        return btnBgOpacity;
    }

    public void setBtnBgOpacity(String btnBgOpacity) {
        this.btnBgOpacity = btnBgOpacity;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    public String getBtnPosition() {
        return btnPosition;
    }

    public void setBtnPosition(String btnPosition) {
        this.btnPosition = btnPosition;
    }

    public String getBtnImage() {
        return btnImage;
    }

    public void setBtnImage(String btnImage) {
        this.btnImage = btnImage;
    }

    public List<String> getGuideImage() {
        return guideImage;
    }

    public void setGuideImage(List<String> guideImage) {
        this.guideImage = guideImage;
    }
}
