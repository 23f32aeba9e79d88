package com.dordavia.ui.edit;

public class MaskMediaView {
}
