/*
 * Kinds of media; the video album screen passes VIDEO when extracting cursor rows.
 */
package ronny.redmond.selectvideo;

public enum Ronny_Redmond_MediaType {

    VIDEO,
    PHOTO,
    AUDIO
}
