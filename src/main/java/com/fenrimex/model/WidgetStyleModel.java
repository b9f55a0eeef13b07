/*
 * Carries the layout and appearance settings of one widget as a flat set of properties, each with
 * a getter and setter that store and return the value without checks. Nearly all values are
 * Strings, including sizes, counts, spacings, colors and on/off flags, so parsing them into
 * numbers or colors is left to the caller. The ints viewVerticalMargin, viewHorizontalMargin and
 * newNum and the boolean isHome read as 0 or false until set. The only static members are the two
 * page alignment codes and their getters.
 */
package com.fenrimex.model;

import java.util.List;

public class WidgetStyleModel {

    /**
     * Row and column counts are kept as text. A caller that parses them must handle null, "" or a
     * non-numeric value itself.
     */
    private String rows;
    private String columns;

    private String cornerRadius;
    private String viewHeight;
    private String textColor;
    private String textSize;
    private String bgColor;
    private String lineVisible;//是否显示线条 1-显示 0-隐藏

    /**
     * Unlike the String margin fields below, these are ints that are set and read directly. No
     * parsing is needed, and an unset value is 0.
     */
    private int viewVerticalMargin;
    private int viewHorizontalMargin;

    private String type;//滚动学生不添加此参数 1:竖向滚动 2:水平滚动
    private String pageAliment;//分页时控件内容显示位置 1-居中 2-右对齐
    /**
     * Codes for the pageAliment field; compare them with equals, since both sides are Strings.
     */
    public static final String PAGE_ALIMENT_CENTER = "1";
    public static final String PAGE_ALIMENT_RIGHT = "2";
    /**
     * timeInterval is kept as text with no unit fixed here, so the caller decides how to read it.
     */
    private String timeInterval;
    private String boardHeight;//滚动公告高度
    private String rowsHeight;//作业列表的高度
    /**
     * margin, padding and HorizontalMargin are String fields separate from the int margins above;
     * setting one never changes another.
     */
    private String margin;
    private String haveTitle;

    /**
     * Label colors and font size are Strings with no defaults; labBackSelectColor is stored apart
     * from labBackColor.
     */
    private String labBackColor;
    private String labTextColor;//标签文字颜色
    private String labFontSize;
    private String rowSpace;//每个item之间上下间隔
    private String columnSpace;//水平item之间的间距
    
    private String titleVisible; // 滚动公告 是否显示标题，1-显示，0-隐藏

    /**
     * pColor, nColor, pSize and nSize have getters named getpColor, getnColor, getpSize and
     * getnSize, with a lowercase letter after get.
     */
    private String pColor;

    private String padding;
    /**
     * bgcolor differs from bgColor only in letter case, yet they are two separate fields with
     * their own accessors. A value stored in one is not seen through the other.
     */
    private String bgcolor;
    private String bgurl;

    private String backColor;
    private String labBackSelectColor;
    private String nSize;
    private String pSize;
    private String nColor;

    /**
     * visible, vwidth, vheight, width and height are independent Strings; nothing ties vwidth to
     * width or vheight to height.
     */
    private String visible;
    private String vwidth;
    private String vheight;

    private String width;
    private String height;

    public String getNormalColor() {
        return normalColor;
    }
    /**
     * Declared after its getter. Java lets a method use an instance field declared anywhere in the
     * class, so where these fields sit has no effect.
     */
    private String normalColor;

    public String getContentLinesNum() {
        return contentLinesNum;
    }

    public void setContentLinesNum(String contentLinesNum) {
        this.contentLinesNum = contentLinesNum;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }
    private String contentLinesNum;

    public String getHorizontalMargin() {
        return HorizontalMargin;
    }

    public void setHorizontalMargin(String horizontalMargin) {
        HorizontalMargin = horizontalMargin;
    }

    /**
     * Starts with a capital letter. The setter can assign it without this. because its parameter,
     * horizontalMargin, has a different name.
     */
    private String HorizontalMargin;


    /**
     * Returns the field unchanged and supplies no default, unlike the color getters in Theme.
     */
    public String getLabBackSelectColor() {

        return labBackSelectColor;
    }

    public void setLabBackSelectColor(String labBackSelectColor) {
        this.labBackSelectColor = labBackSelectColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    private String selectedColor;//公告选中的颜色

    /**
     * defaultShowLineNum, showCount and contentLinesNum are counts kept as Strings, null until
     * set.
     */
    private String defaultShowLineNum;

    public String getDefaultShowLineNum() {
        return defaultShowLineNum;
    }

    public void setDefaultShowLineNum(String defaultShowLineNum) {
        this.defaultShowLineNum = defaultShowLineNum;
    }

    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    private String showCount;

    /**
     * Returns the int as is; newNum reads 0 until setNewNum is called.
     */
    public int getNewNum() {
       return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    private int newNum;

    public String getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(String cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    /**
     * Reads bgColor with a capital C; getBgcolor further down reads the other field.
     */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getRowsHeight() {
        return rowsHeight;
    }

    public void setRowsHeight(String rowsHeight) {
        this.rowsHeight = rowsHeight;
    }

    public String getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(String viewHeight) {
        this.viewHeight = viewHeight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageAliment() {
        return pageAliment;
    }

    public void setPageAliment(String pageAliment) {
        this.pageAliment = pageAliment;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getBoardHeight() {
        return boardHeight;
    }

    public void setBoardHeight(String boardHeight) {
        this.boardHeight = boardHeight;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getHaveTitle() {
        return haveTitle;
    }

    public void setHaveTitle(String haveTitle) {
        this.haveTitle = haveTitle;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getLabBackColor() {
        return labBackColor;
    }

    public void setLabBackColor(String labBackColor) {
        this.labBackColor = labBackColor;
    }

    public String getLabTextColor() {
        return labTextColor;
    }

    public void setLabTextColor(String labTextColor) {
        this.labTextColor = labTextColor;
    }

    public String getLabFontSize() {
        return labFontSize;
    }

    public void setLabFontSize(String labFontSize) {
        this.labFontSize = labFontSize;
    }

    public String getRowSpace() {
        return rowSpace;
    }

    public void setRowSpace(String rowSpace) {
        this.rowSpace = rowSpace;
    }

    public String getColumnSpace() {
        return columnSpace;
    }

    public void setColumnSpace(String columnSpace) {
        this.columnSpace = columnSpace;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVwidth() {
        return vwidth;
    }

    public void setVwidth(String vwidth) {
        this.vwidth = vwidth;
    }

    public String getVheight() {
        return vheight;
    }

    public void setVheight(String vheight) {
        this.vheight = vheight;
    }

    public String getnSize() {
        return nSize;
    }

    public void setnSize(String nSize) {
        this.nSize = nSize;
    }

    public String getpSize() {
        return pSize;
    }

    public void setpSize(String pSize) {
        this.pSize = pSize;
    }

    public String getnColor() {
        return nColor;
    }

    public void setnColor(String nColor) {
        this.nColor = nColor;
    }

    public String getpColor() {
        return pColor;
    }

    public void setpColor(String pColor) {
        this.pColor = pColor;
    }

    public String getPadding() {
        return padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(String titleVisible) {
        this.titleVisible = titleVisible;
    }

    public int getViewVerticalMargin() {
        return viewVerticalMargin;
    }

    /**
     * The parameter is named widgetVerticalMargin but is stored in viewVerticalMargin.
     */
    public void setViewVerticalMargin(int widgetVerticalMargin) {
        this.viewVerticalMargin = widgetVerticalMargin;
    }

    public int getViewHorizontalMargin() {
        return viewHorizontalMargin;
    }

    public void setViewHorizontalMargin(int viewHorizontalMargin) {
        this.viewHorizontalMargin = viewHorizontalMargin;
    }

    public String getLineVisible() {
        return lineVisible;
    }

    public void setLineVisible(String lineVisible) {
        this.lineVisible = lineVisible;
    }

    /**
     * Static, so the alignment codes can be read without an instance; each returns its matching
     * constant.
     */
    public static String getPageAlimentCenter() {
        return PAGE_ALIMENT_CENTER;
    }

    public static String getPageAlimentRight() {
        return PAGE_ALIMENT_RIGHT;
    }
    /**
     * Boolean with accessors isHome and setHome; it defaults to false.
     */
    private boolean isHome;

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this model. It is null until set.
     */
    public List<String> getContentArray() {
        return contentArray;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * change this model.
     */
    public void setContentArray(List<String> contentArray) {
        this.contentArray = contentArray;
    }

    private List<String> contentArray;

    /**
     * The news title bar settings (more title, color, text size, name) are four plain Strings with
     * no defaults, null until set.
     */
    public String getNewsTitleBarMoreTitle() {
        return newsTitleBarMoreTitle;
    }

    public void setNewsTitleBarMoreTitle(String newsTitleBarMoreTitle) {
        this.newsTitleBarMoreTitle = newsTitleBarMoreTitle;
    }

    private String newsTitleBarMoreTitle;

    public String getNewsTitleBarColor() {
        return newsTitleBarColor;
    }

    public void setNewsTitleBarColor(String newsTitleBarColor) {
        this.newsTitleBarColor = newsTitleBarColor;
    }

    private String newsTitleBarColor;

    public String getNewsTitleBarTextSize() {
        return newsTitleBarTextSize;
    }

    public void setNewsTitleBarTextSize(String newsTitleBarTextSize) {
        this.newsTitleBarTextSize = newsTitleBarTextSize;
    }

    private String newsTitleBarTextSize;

    public String getNewsTitlebarName() {
        return newsTitlebarName;
    }

    public void setNewsTitlebarName(String newsTitlebarName) {
        this.newsTitlebarName = newsTitlebarName;
    }

    private String newsTitlebarName;

    /**
     * The event title bar settings mirror the news group one for one but live in their own fields,
     * so setting one group leaves the other unchanged.
     */
    public String getEventTitlebarName() {
        return eventTitlebarName;
    }

    public void setEventTitlebarName(String eventTitlebarName) {
        this.eventTitlebarName = eventTitlebarName;
    }

    private  String eventTitlebarName;


    public String getEventTitleBarTextSize() {
        return eventTitleBarTextSize;
    }

    public void setEventTitleBarTextSize(String eventTitleBarTextSize) {
        this.eventTitleBarTextSize = eventTitleBarTextSize;
    }

    private String eventTitleBarTextSize;

    public String getEventTitleBarColor() {
        return eventTitleBarColor;
    }

    public void setEventTitleBarColor(String eventTitleBarColor) {
        this.eventTitleBarColor = eventTitleBarColor;
    }

    private String eventTitleBarColor;

    public String getEventTitleBarMoreTitle() {
        return eventTitleBarMoreTitle;
    }

    public void setEventTitleBarMoreTitle(String eventTitleBarMoreTitle) {
        this.eventTitleBarMoreTitle = eventTitleBarMoreTitle;
    }

    private  String eventTitleBarMoreTitle;
}
