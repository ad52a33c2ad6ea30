/*
 * Builds every playlist request URL once, as the class initializes, by joining BASE_URL, a fixed
 * query, a playlist id and API_KEY. Because the values are static finals, the youtube.api.base
 * property has to be set before anything first touches this class; setting it later changes
 * nothing.
 */
package com.weltemex.qasim.ali.shah.util;

/**
 * Playlist URLs of the YouTube Data API, one a category. The playlist ids and the key are
 * placeholders: the real ones are not known here. The system property "youtube.api.base" points
 * the URLs at another server, such as the stand-in in stubs/.
 */
public class ApiEndpoints {
    /**
     * Must end with a slash, since playlist() appends the path with no separator of its own.
     */
    public static final String BASE_URL = System.getProperty("youtube.api.base", "https://www.googleapis.com/youtube/v3/");
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * These fields must stay below BASE_URL: static fields initialize in order, and BASE_URL is
     * not a compile-time constant, so a URL field placed above it would read null.
     */
    public static final String QUESTIONS_ANSWERS_URL = playlist("PL_QUESTIONS_ANSWERS");
    public static final String SHORT_CLIPS_2019_URL = playlist("PL_SHORT_CLIPS_2019");
    public static final String SHORT_CLIPS_2018_URL = playlist("PL_SHORT_CLIPS_2018");
    public static final String HOPE_TV_URL = playlist("PL_HOPE_TV");
    public static final String RELATE_TO_URL = playlist("PL_RELATE_TO");
    public static final String PARENTS_URL = playlist("PL_PARENTS");
    public static final String BUSINESS_URL = playlist("PL_BUSINESS");
    public static final String STUDENTS_URL = playlist("PL_STUDENTS");
    public static final String SEMINARS_2015_2016_URL = playlist("PL_SEMINARS_2015_2016");
    public static final String SEMINARS_2018_URL = playlist("PL_SEMINARS_2018");
    public static final String FM_PROGRAMMES_URL = playlist("PL_FM_PROGRAMMES");
    public static final String TEACHERS_URL = playlist("PL_TEACHERS");
    public static final String UZBEKISTAN_TOUR_URL = playlist("PL_UZBEKISTAN_TOUR");
    public static final String CORPORATE_TRAINER_URL = playlist("PL_CORPORATE_TRAINER");
    public static final String SEMINARS_2017_URL = playlist("PL_SEMINARS_2017");
    public static final String MENTALLY_STRONG_URL = playlist("PL_MENTALLY_STRONG");
    public static final String SHORT_CLIPS_2016_URL = playlist("PL_SHORT_CLIPS_2016");
    public static final String SHORT_CLIPS_2017_URL = playlist("PL_SHORT_CLIPS_2017");

    /**
     * maxResults=50 asks for one page of up to 50 items, and no page token is ever added.
     */
    private static String playlist(String playlistId) {
        return BASE_URL + "playlistItems?part=snippet&maxResults=50&playlistId=" + playlistId + "&key=" + API_KEY;
    }
}
