package com.dordavia.model;

import java.io.Serializable;

/**
 * The host app's authorisation for its cloud music, handed through to the music picker.
 */
public class CloudAuthorizationInfo implements Serializable {
}
