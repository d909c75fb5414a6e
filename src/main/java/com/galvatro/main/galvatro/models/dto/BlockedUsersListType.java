package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users the current user blocked.
 */
public class BlockedUsersListType implements Serializable {
    private String next;
    private List<BlockUserElementType> results;

    public String getNext() {
        return next;
    }

    public List<BlockUserElementType> getResults() {
        return results;
    }

    /**
     * A block: whom, when, and where it was made (place id 1 for the feed, 2 for the chats).
     */
    public static class BlockUserElementType implements Serializable {
        private StreamUser user;
        private String created;
        private BlockPlaceType place;

        public StreamUser getUser() {
            return user;
        }

        public String getCreated() {
            return created;
        }

        public BlockPlaceType getPlace() {
            return place;
        }
    }

    public static class BlockPlaceType implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
