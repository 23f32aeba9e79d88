/*
 * PageData with its list type fixed to ListData<T>, so it needs one type argument.
 */
package com.solnero.videoedit.common.data;

public class PageData2<T> extends PageData<T, ListData<T>>
{

}
