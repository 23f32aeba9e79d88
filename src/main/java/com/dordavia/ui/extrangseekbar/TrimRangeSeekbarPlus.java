package com.dordavia.ui.extrangseekbar;

public class TrimRangeSeekbarPlus {
}
