/*
 * Response envelope whose payload type is bound to ListData of T.
 */
package com.solnero.videoedit.common.data;

public class PageData<T, K extends ListData<T>> extends Data<K>
{

}
