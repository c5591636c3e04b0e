package com.cyrorio.pharmacy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
