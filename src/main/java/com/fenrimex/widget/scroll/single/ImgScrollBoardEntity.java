package com.fenrimex.widget.scroll.single;

import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;

/**
 * 横向图片滚动板的一张卡片，与宫格项同形：标题、图片（http(s)地址或drawable名）和跳转链接。
 */
public class ImgScrollBoardEntity extends PageItemBoardEntity {
}
