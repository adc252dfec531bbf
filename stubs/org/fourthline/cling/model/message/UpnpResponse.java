package org.fourthline.cling.model.message;

/** Stand-in for cling's UpnpResponse, which the plug-in only passes on. */
public class UpnpResponse {
}
