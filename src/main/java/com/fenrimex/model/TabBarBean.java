/*
 * Mirrors the tab-bar JSON in three levels: TabBarBean holds the contents list, each ContentsBean
 * describes one tab, and its ParamsBean says where that tab's layout comes from. Only ParamsBean
 * has setters; the outer levels are read through getters alone.
 */
package com.fenrimex.model;

import java.util.List;

/**
 * 底部标签配置（assets json/tabbar.json）：每个标签的标题、图标（drawable名或图片地址）、
 * 文字颜色（不带#的十六进制）、类型（"0" 布局JSON页面 HomeFragment，"1" 资讯 NewsFragment）和页面参数。
 */
public class TabBarBean {

    /**
     * Null when the JSON has no contents array, so iterate only after a null check.
     */
    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {

        private String title;
        /**
         * Kept as a string, so compare it with the text "0" or "1", not with numbers.
         */
        private String type;
        private String iconNormal;
        private String iconPressed;
        /**
         * Hex without the leading #, so prepend one before parsing: "3F7FBF" becomes "#3F7FBF".
         * The same applies to textColorPressed.
         */
        private String textColorNormal;
        private String textColorPressed;
        private ParamsBean params;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getIconNormal() {
            return iconNormal;
        }

        public String getIconPressed() {
            return iconPressed;
        }

        public String getTextColorNormal() {
            return textColorNormal;
        }

        public String getTextColorPressed() {
            return textColorPressed;
        }

        public ParamsBean getParams() {
            return params;
        }

        /**
         * 页面参数：本地布局文件的 key 和布局地址（有地址时先请求地址）
         */
        public static class ParamsBean {

            /**
             * Key of the local layout file; layoutUrl sits beside it in the same parameters.
             */
            private String layoutFile;
            private String layoutUrl;

            public String getLayoutFile() {
                return layoutFile;
            }

            public void setLayoutFile(String layoutFile) {
                this.layoutFile = layoutFile;
            }

            public String getLayoutUrl() {
                return layoutUrl;
            }

            public void setLayoutUrl(String layoutUrl) {
                this.layoutUrl = layoutUrl;
            }
        }
    }
}
