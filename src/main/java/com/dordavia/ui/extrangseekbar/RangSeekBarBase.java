package com.dordavia.ui.extrangseekbar;

public class RangSeekBarBase {
}
