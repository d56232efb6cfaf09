package com.torlerel.listofrpg;

/**
 * RecommendationActivity declares a field of this type and calls nothing on it.
 */
public class getImageData {
}
