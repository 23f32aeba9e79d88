package com.solnero.videoedit.pay;

import com.telrolin.frame.exception.AppException;

/**
 * A payment the pay SDK reports as cancelled or failed; the message is shown to the user.
 */
public class PayException extends AppException {

    public PayException(String message) {
        super(message, -1);
    }
}
