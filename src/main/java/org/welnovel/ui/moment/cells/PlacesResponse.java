/*
 * Mutable data holder for a place search response: a list of place results, a token for the next
 * page of results, and attribution entries. Each PlaceResult nests a Geometry that pairs a point
 * location with a viewport bounded by northeast and southwest corners, plus photo entries and type
 * strings. All the types are plain getter and setter beans with no logic, validation or defaults,
 * and setter parameters use snake_case names such as next_page_token while the fields use
 * camelCase.
 */
package org.welnovel.ui.moment.cells;

import java.util.List;

public class PlacesResponse {

    /**
     * The element type is a wildcard, so callers get the entries only as Object and must cast
     * them.
     */
    private List<?> htmlAttributions;
    /**
     * Kept and returned exactly as set; nothing here interprets the token.
     */
    private String nextPageToken;
    /**
     * Null until setResults is called; nothing swaps in an empty list, so callers must check
     * before iterating.
     */
    private List<PlacesResponse.PlaceResult> results;

    /**
     * Getters return the stored references themselves, so changes to a returned list show up
     * through this object.
     */
    public List<?> getHtmlAttributions() {
        return htmlAttributions;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<PlacesResponse.PlaceResult> getResults() {
        return results;
    }

    public void setHtmlAttributions(List<?> html_attributions) {
        this.htmlAttributions = html_attributions;
    }

    public void setNextPageToken(String next_page_token) {
        this.nextPageToken = next_page_token;
    }

    public void setResults(List<PlacesResponse.PlaceResult> results) {
        this.results = results;
    }

    /**
     * One place entry; every reference field starts null and stays so until its setter is called.
     */
    public static class PlaceResult {
        private PlacesResponse.PlaceResult.Geometry geometry;
        private String icon;
        /**
         * Kept apart from placeId, and neither value is derived from the other.
         */
        private String id;
        private String name;
        private String placeId;
        private String reference;
        private String scope;
        private String vicinity;
        /**
         * Null when no photos were set, not an empty list.
         */
        private List<PlacesResponse.PlaceResult.PlacePhoto> photos;
        /**
         * Category strings kept in the order given to setTypes.
         */
        private List<String> types;

        public PlacesResponse.PlaceResult.Geometry getGeometry() {
            return geometry;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<PlacesResponse.PlaceResult.PlacePhoto> getPhotos() {
            return photos;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getReference() {
            return reference;
        }

        public String getScope() {
            return scope;
        }

        public List<String> getTypes() {
            return types;
        }

        public String getVicinity() {
            return vicinity;
        }

        public void setGeometry(PlacesResponse.PlaceResult.Geometry geometry) {
            this.geometry = geometry;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotos(List<PlacesResponse.PlaceResult.PlacePhoto> photos) {
            this.photos = photos;
        }

        public void setPlaceId(String place_id) {
            this.placeId = place_id;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public void setVicinity(String vicinity) {
            this.vicinity = vicinity;
        }

        /**
         * Size and reference of one place photo, with its own attribution strings.
         */
        public static class PlacePhoto {

            /**
             * The int width and height default to 0 when unset, so 0 cannot be told apart from a
             * missing value.
             */
            private int height;
            private String photoReference;
            private int width;
            private List<String> htmlAttributions;

            public int getHeight() {
                return height;
            }

            public List<String> getHtmlAttributions() {
                return htmlAttributions;
            }

            public String getPhotoReference() {
                return photoReference;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setHtmlAttributions(List<String> html_attributions) {
                this.htmlAttributions = html_attributions;
            }

            public void setPhotoReference(String photo_reference) {
                this.photoReference = photo_reference;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Pairs a single point (Location2) with a rectangular Viewport; either may be null.
         */
        public static class Geometry {
            private PlacesResponse.PlaceResult.Geometry.Location2 location;
            private PlacesResponse.PlaceResult.Geometry.Viewport viewport;

            public PlacesResponse.PlaceResult.Geometry.Location2 getLocation() {
                return location;
            }

            public PlacesResponse.PlaceResult.Geometry.Viewport getViewport() {
                return viewport;
            }

            public void setLocation(PlacesResponse.PlaceResult.Geometry.Location2 location) {
                this.location = location;
            }

            public void setViewport(PlacesResponse.PlaceResult.Geometry.Viewport viewport) {
                this.viewport = viewport;
            }

            /**
             * Latitude and longitude as doubles, both 0.0 until set, so an unset location reads as
             * the point 0,0.
             */
            public static class Location2 {

                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }

            /**
             * Bounding box given by two opposite corners; nothing checks that northeast really
             * lies north and east of southwest.
             */
            public static class Viewport {
                private PlacesResponse.PlaceResult.Geometry.Viewport.Northeast northeast;
                private PlacesResponse.PlaceResult.Geometry.Viewport.Southwest southwest;

                public PlacesResponse.PlaceResult.Geometry.Viewport.Northeast getNortheast() {
                    return northeast;
                }

                public PlacesResponse.PlaceResult.Geometry.Viewport.Southwest getSouthwest() {
                    return southwest;
                }

                public void setNortheast(PlacesResponse.PlaceResult.Geometry.Viewport.Northeast northeast) {
                    this.northeast = northeast;
                }

                public void setSouthwest(PlacesResponse.PlaceResult.Geometry.Viewport.Southwest southwest) {
                    this.southwest = southwest;
                }

                /**
                 * Same lat and lng shape as Location2 and Southwest, but a separate type, so the
                 * compiler rejects a Southwest passed where a northeast corner is expected.
                 */
                public static class Northeast {

                    private double lat;
                    private double lng;

                    public double getLat() {
                        return lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }
                }

                /**
                 * Opposite corner to Northeast, with lat and lng also defaulting to 0.0.
                 */
                public static class Southwest {

                    private double lat;
                    private double lng;

                    public double getLat() {
                        return lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }
                }
            }
        }
    }
}
