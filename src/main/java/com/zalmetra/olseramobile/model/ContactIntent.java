package com.zalmetra.olseramobile.model;

/**
 * An entry of MainActivity.ContactIntents; nothing reads one yet.
 */
public class ContactIntent {
}
