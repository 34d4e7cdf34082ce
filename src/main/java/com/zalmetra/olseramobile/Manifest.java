package com.zalmetra.olseramobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, scoped to the application's package id.
         */
        public static final String C2D_MESSAGE="com.zalmetra.olseramobile.dmart.permission.C2D_MESSAGE";
    }
}
