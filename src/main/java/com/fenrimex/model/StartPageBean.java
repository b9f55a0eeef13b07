/*
 * ORMLite-mapped record for the "startpage" table holding start page settings. Each annotated
 * field is stored in a column of the same name, and getters and setters access the fields
 * directly. Unlike the nested StartPageBean in StartGuidePageBean, it keeps image addresses as
 * plain strings and has no cityId.
 */
package com.fenrimex.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "startpage")
public class StartPageBean {

    @DatabaseField(columnName = "bgColor")
    private String bgColor;
    @DatabaseField(columnName = "skipPosition")
    private String skipPosition;
    /**
     * id and countDown are stored with DataType.INTEGER. Both read as 0 when never set.
     */
    @DatabaseField(columnName = "id", dataType = DataType.INTEGER)
    private int id;
    @DatabaseField(columnName = "countDown", dataType = DataType.INTEGER)
    private int countDown;

    @ForeignCollectionField(columnName = "startImage",eager = true)
    private List<String> startImage;

    @DatabaseField(columnName = "adLink")
    private String adLink;


    /**
     * These match StartGuidePageBean's constants exactly, so a canSkip copied from the nested bean
     * keeps its meaning. null matches neither constant.
     */
    public static final String CAN_SKIP_YES = "0";
    public static final String CAN_SKIP_NO = "1";

    /**
     * 0是可跳过 1是不可跳过
     */
    @DatabaseField(columnName = "canSkip")
    private String canSkip;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getSkipPosition() {
        return skipPosition;
    }

    public void setSkipPosition(String skipPosition) {
        this.skipPosition = skipPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getCanSkip() {
        return canSkip;
    }

    public void setCanSkip(String canSkip) {
        this.canSkip = canSkip;
    }

    public List<String> getStartImage() {
        return startImage;
    }

    public void setStartImage(List<String> startImage) {
        this.startImage = startImage;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }
}
