/*
 * Models start and guide page configuration as one object tree. The outer bean holds a
 * StartPageBean and a GuidePageBean, both nested classes here. Each of them keeps its images as
 * lists of ImageBean, where each entry is a URL and an orderId. All classes are plain holders with
 * unchecked getters and setters, so any field may be null or zero until filled. The outer toString
 * turns the tree into JSON through JsonHelper. The two skip constants are the values that
 * StartPageBean.canSkip takes.
 */
package com.fenrimex.model;

import com.vc.android.net.helper.JsonHelper;

import java.util.List;

/**
 * 启动页配置相关的实体bean
 */

public class StartGuidePageBean {

    /**
     * Skip flags are strings, not booleans. Compare with CAN_SKIP_YES.equals(canSkip), which gives
     * false instead of throwing when canSkip is null. With the sample canSkip of "0" it gives
     * true, and any value other than "0" or "1" matches neither constant.
     */
    public static final String CAN_SKIP_YES = "0";
    public static final String CAN_SKIP_NO = "1";

    /**
     * startPage : {"bgColor":"","skipPosition":"","id":4,"countDown":3,"startImage":[{"imageUrl":"http://10.101
     * .15.25:8080/static/img/pic/p2.jpg","orderId":1},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/p1.jpg","orderId":2},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/p3.jpg","orderId":3}],"canSkip":"0"}
     * guidePage : {"btnBgColor":"#FD754E","btnPosition":"1","id":4,"frameColor":"#FD754E","btnImage":[{"imageUrl":"http://10.101.15.25:8080/static/img/pic/button.png","orderId":1}],"guideImage":[{"imageUrl":"http://10.101.15.25:8080/static/img/pic/a.jpg","orderId":1},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/b.jpg","orderId":2},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/c.jpg","orderId":3},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/d.jpg","orderId":4},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/e.jpg","orderId":5}]}
     */

    private StartPageBean startPage;
    /**
     * Inside this file the nested StartPageBean and GuidePageBean shadow the top-level
     * com.fenrimex.model classes of the same names. Those top-level classes must be named in full
     * here.
     */
    private GuidePageBean guidePage;

    public StartPageBean getStartPage() {
        return startPage;
    }

    public void setStartPage(StartPageBean startPage) {
        this.startPage = startPage;
    }

    public GuidePageBean getGuidePage() {
        return guidePage;
    }

    public void setGuidePage(GuidePageBean guidePage) {
        this.guidePage = guidePage;
    }

    /**
     * Returns JSON text built by JsonHelper.toJSONString in place of Object's default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        return JsonHelper.toJSONString(this);
    }



    /**
     * Start page settings: countdown, skip rules, background color, ad link, city id and start
     * images. Unlike the top-level StartPageBean, it has cityId and keeps images as ImageBean
     * objects rather than plain strings.
     */
    public static class StartPageBean {

        /**
         * bgColor :
         * skipPosition :
         * id : 4
         * countDown : 3
         * startImage : [{"imageUrl":"http://10.101.15.25:8080/static/img/pic/p2.jpg","orderId":1},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/p1.jpg","orderId":2},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/p3.jpg","orderId":3}]
         * canSkip : 0
         */

        private String bgColor;
        private String skipPosition;
        private int id;
        /**
         * countDown is an int, so it reads as 0 when left unset. The sample configuration uses 3.
         */
        private int countDown;
        /**
         * 0是可跳过 1是不可跳过
         */
        private String canSkip;
        /**
         * Images keep the order of the list that was set. orderId is only stored, and nothing here
         * sorts by it.
         */
        private List<ImageBean> startImage;
        private String adLink;
        private String cityId;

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

        public List<ImageBean> getStartImage() {
            return startImage;
        }

        public void setStartImage(List<ImageBean> startImage) {
            this.startImage = startImage;
        }

        public String getAdLink() {
            return adLink;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * Guide page settings for the button, the frame and the guide image list. btnImage here is a
     * list of ImageBean, with one entry in the sample, whereas the top-level GuidePageBean keeps
     * btnImage as a single String.
     */
    public static class GuidePageBean {

        /**
         * btnBgColor : #FD754E
         * btnPosition : 1
         * id : 4
         * frameColor : #FD754E
         * btnImage : [{"imageUrl":"http://10.101.15.25:8080/static/img/pic/button.png","orderId":1}]
         * guideImage : [{"imageUrl":"http://10.101.15.25:8080/static/img/pic/a.jpg","orderId":1},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/b.jpg","orderId":2},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/c.jpg","orderId":3},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/d.jpg","orderId":4},{"imageUrl":"http://10.101.15.25:8080/static/img/pic/e.jpg","orderId":5}]
         */

        private String btnBgColor;
        private String btnPosition;
        private int id;
        private String frameColor;
        private List<ImageBean> btnImage;
        private List<ImageBean> guideImage;

        private String btnTextColor;
        private String btnText;
        /**
         * An int here but a String in the top-level GuidePageBean, so copying between the two
         * needs a parse or format step. It reads as 0 when unset.
         */
        private int btnBgOpacity;
        private String btnType;
        private String version;
        /**
         * cityId appears in both nested beans but in neither table-mapped top-level class, so it
         * is dropped when copying into those.
         */
        private String cityId;

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public void setBtnBgColor(String btnBgColor) {
            this.btnBgColor = btnBgColor;
        }

        public int getBtnBgOpacity() {
            return btnBgOpacity;
        }

        public void setBtnBgOpacity(int btnBgOpacity) {
            this.btnBgOpacity = btnBgOpacity;
        }

        public String getBtnPosition() {
            return btnPosition;
        }

        public void setBtnPosition(String btnPosition) {
            this.btnPosition = btnPosition;
        }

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

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getFrameColor() {
            return frameColor;
        }

        public void setFrameColor(String frameColor) {
            this.frameColor = frameColor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<ImageBean> getBtnImage() {
            return btnImage;
        }

        public void setBtnImage(List<ImageBean> btnImage) {
            this.btnImage = btnImage;
        }

        public List<ImageBean> getGuideImage() {
            return guideImage;
        }

        public void setGuideImage(List<ImageBean> guideImage) {
            this.guideImage = guideImage;
        }

    }

    /**
     * One image entry: a URL string plus an int orderId. The sample start page lists three entries
     * with orderId 1, 2 and 3.
     */
    public static class ImageBean {
        /**
         * imageUrl : http://10.101.15.25:8080/static/img/pic/button.png
         * orderId : 1
         */

        private String imageUrl;
        private int orderId;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
