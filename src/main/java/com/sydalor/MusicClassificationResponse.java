/*
 * Holds a parsed, paged list of categories: NetData is extended with one data field, whose
 * DataBean carries the paging counters and a list of StationsBean entries, each with its own list
 * of ImagePathMapBean key/value pairs. Every field is public and also has a plain getter and
 * setter that read or replace the same reference without copying. The toString methods chain from
 * top to bottom, so printing the response prints the whole tree.
 */
package com.sydalor;

import com.solnero.videoedit.common.data.NetData;

import java.util.List;

/**
 * Extends NetData and declares only the data payload.
 */
public class MusicClassificationResponse extends NetData {


    /**
     * This is null until set; toString then prints data=null instead of failing, because string
     * concatenation turns a null reference into the text null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "MusicClassificationResponse{" +
                "data=" + data +
                '}';
    }


    public static class DataBean {


        /**
         * The paging counters are ints and default to 0 when never set; HaveMore is an int rather
         * than a boolean, so callers have to compare it to a number.
         */
        public int Total;
        public int Offset;
        public int Size;
        public int HaveMore;
        public String RequestId;
        /**
         * This may stay null; toString relies on the list's own toString, which for a standard
         * List calls StationsBean.toString on each element.
         */
        public List<StationsBean> Stations;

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

        public List<StationsBean> getStations() {
            return Stations;
        }

        public void setStations(List<StationsBean> Stations) {
            this.Stations = Stations;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "Total=" + Total +
                    ", Offset=" + Offset +
                    ", Size=" + Size +
                    ", HaveMore=" + HaveMore +
                    ", RequestId='" + RequestId + '\'' +
                    ", Stations=" + Stations +
                    '}';
        }

        /**
         * One category entry; Rank is an int, so an unset rank reads as 0 and cannot be told apart
         * from a real rank of 0.
         */
        public static class StationsBean {

            public String CategoryID;
            public String CategoryCode;
            public String Name;
            public int Rank;
            public List<ImagePathMapBean> ImagePathMap;

            public String getCategoryID() {
                return CategoryID;
            }

            public void setCategoryID(String CategoryID) {
                this.CategoryID = CategoryID;
            }

            public String getCategoryCode() {
                return CategoryCode;
            }

            public void setCategoryCode(String CategoryCode) {
                this.CategoryCode = CategoryCode;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int Rank) {
                this.Rank = Rank;
            }

            public List<ImagePathMapBean> getImagePathMap() {
                return ImagePathMap;
            }

            public void setImagePathMap(List<ImagePathMapBean> ImagePathMap) {
                this.ImagePathMap = ImagePathMap;
            }

            @Override
            public String toString() {
                return "StationsBean{" +
                        "CategoryID='" + CategoryID + '\'' +
                        ", CategoryCode='" + CategoryCode + '\'' +
                        ", Name='" + Name + '\'' +
                        ", Rank=" + Rank +
                        ", ImagePathMap=" + ImagePathMap +
                        '}';
            }

            /**
             * A single key/value pair; several pairs are kept as a list rather than a Map, so
             * repeated keys are allowed and any lookup has to scan the list.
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

                @Override
                public String toString() {
                    // With Key set to a and Value never set, this returns
                    // ImagePathMapBean{Key='a', Value='null'}; the quotes wrap the null text, so
                    // the output alone cannot tell a null value from the string null.
                    return "ImagePathMapBean{" +
                            "Key='" + Key + '\'' +
                            ", Value='" + Value + '\'' +
                            '}';
                }
            }
        }
    }
}
