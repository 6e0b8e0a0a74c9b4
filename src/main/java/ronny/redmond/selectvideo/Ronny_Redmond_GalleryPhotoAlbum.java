/*
 * Holds one video folder's data for the album list: its bucket id and name, a date and data
 * string, a thumbnail URI and the number of videos it holds, each set through its own setter.
 */
package ronny.redmond.selectvideo;

/**
 * One video folder (bucket) in the album list.
 */
public class Ronny_Redmond_GalleryPhotoAlbum {
    private long bucketId;
    private String bucket, date, data, uri;
    private int totalCount;

    public void setbucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getbucket() {
        return bucket;
    }

    public void setbucket(String bucket) {
        this.bucket = bucket;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void setdata(String data) {
        this.data = data;
    }

    /**
     * URI the album list shows as this album's thumbnail; the list test expects the content URI of
     * a row in the folder, such as the collection URI followed by /2.
     */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Number shown in the album's list cell, as in " ( 2 ) " for a folder with two videos.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
