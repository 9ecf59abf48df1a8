/*
 * Three media categories, video, photo and audio, as plain enum constants.
 */
package com.seldetia.model;

public enum MediaType {
    VIDEO,
    PHOTO,
    AUDIO
}
