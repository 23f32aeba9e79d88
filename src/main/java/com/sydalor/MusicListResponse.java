/*
 * Holds a parsed, paged list of music items: NetData is extended with one data field, whose
 * DataBean has the same paging counters as the classification response plus a list of ItemsBean.
 * Each item nests a DataInfoBean for name, version, duration and audition range, an AlbumBean with
 * a list of image key/value pairs, and a list of ArtistsBean. Getters and setters read or replace
 * the public fields directly, with no checks or copies. No class here overrides toString, so
 * printing any of them gives only the class name and a hash.
 */
package com.sydalor;

import com.solnero.videoedit.common.data.NetData;

import java.util.List;

public class MusicListResponse extends NetData {


    /**
     * This is null until set; code that reads getData().getItems() has to check both levels for
     * null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        public int Total;
        public int Offset;
        public int Size;
        /**
         * This is an int flag with a default of 0, not a boolean, so a missing value and a 0 from
         * the data read the same.
         */
        public int HaveMore;
        public String RequestId;
        public List<ItemsBean> Items;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public int getOffset() {
            return Offset;
        }

        public void setOffset(int Offset) {
            this.Offset = Offset;
        }

        public int getSize() {
            return Size;
        }

        public void setSize(int Size) {
            this.Size = Size;
        }

        public int getHaveMore() {
            return HaveMore;
        }

        public void setHaveMore(int HaveMore) {
            this.HaveMore = HaveMore;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * One track; its nested beans are separate objects, and each may be null independently of
         * the item itself.
         */
        public static class ItemsBean {

            public String ItemID;
            public DataInfoBean DataInfo;
            public AlbumBean Album;
            /**
             * This is a plain int with a default of 0, so an unset status cannot be told from a
             * status of 0.
             */
            public int Status;
            public List<ArtistsBean> Artists;

            public String getItemID() {
                return ItemID;
            }

            public void setItemID(String ItemID) {
                this.ItemID = ItemID;
            }

            public DataInfoBean getDataInfo() {
                return DataInfo;
            }

            public void setDataInfo(DataInfoBean DataInfo) {
                this.DataInfo = DataInfo;
            }

            public AlbumBean getAlbum() {
                return Album;
            }

            public void setAlbum(AlbumBean Album) {
                this.Album = Album;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public List<ArtistsBean> getArtists() {
                return Artists;
            }

            public void setArtists(List<ArtistsBean> Artists) {
                this.Artists = Artists;
            }

            public static class DataInfoBean {

                public String Version;
                public String Name;
                /**
                 * The duration is kept as a String while the audition bounds are ints, so any
                 * arithmetic on it needs a parse first, and that parse fails if the text is null
                 * or not numeric.
                 */
                public String Duration;
                /**
                 * The audition start and end are both ints, and nothing checks that begin is not
                 * greater than end; the setters accept any values as given.
                 */
                public int AuditionBegin;
                public int AuditionEnd;

                public String getVersion() {
                    return Version;
                }

                public void setVersion(String Version) {
                    this.Version = Version;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public int getAuditionBegin() {
                    return AuditionBegin;
                }

                public void setAuditionBegin(int AuditionBegin) {
                    this.AuditionBegin = AuditionBegin;
                }

                public int getAuditionEnd() {
                    return AuditionEnd;
                }

                public void setAuditionEnd(int AuditionEnd) {
                    this.AuditionEnd = AuditionEnd;
                }
            }

            public static class AlbumBean {

                public String AlbumName;
                public List<ImagePathMapBean> ImagePathMap;

                public String getAlbumName() {
                    return AlbumName;
                }

                public void setAlbumName(String AlbumName) {
                    this.AlbumName = AlbumName;
                }

                public List<ImagePathMapBean> getImagePathMap() {
                    return ImagePathMap;
                }

                public void setImagePathMap(List<ImagePathMapBean> ImagePathMap) {
                    this.ImagePathMap = ImagePathMap;
                }

                /**
                 * This is a distinct class from the ImagePathMapBean nested in
                 * MusicClassificationResponse, even though the fields are identical, so values
                 * cannot be passed between the two without copying Key and Value by hand.
                 */
                public static class ImagePathMapBean {

                    public String Key;
                    public String Value;

                    public String getKey() {
                        return Key;
                    }

                    public void setKey(String Key) {
                        this.Key = Key;
                    }

                    public String getValue() {
                        return Value;
                    }

                    public void setValue(String Value) {
                        this.Value = Value;
                    }
                }
            }

            /**
             * It holds only a name; an item with several artists keeps one ArtistsBean per name in
             * the Artists list.
             */
            public static class ArtistsBean {

                public String ArtistName;

                public String getArtistName() {
                    return ArtistName;
                }

                public void setArtistName(String ArtistName) {
                    this.ArtistName = ArtistName;
                }
            }
        }
    }
}
