/*
 * Implements the serializer with one static Gson instance, writing an entity to JSON and reading
 * JSON back into UserEntity or a class the caller gives.
 */
package com.dalbebex.comm.user.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.dalbebex.comm.entity.UserEntity;

public class JsonSerializer extends AbstractSerializer {
    private static Gson gson = new GsonBuilder().create();

    @Override
    public UserEntity deserializeUser(String str) throws Exception {
        return gson.fromJson(str, UserEntity.class);
    }

    @Override
    public <U extends UserEntity> String serialize(UserCreator<U> creator) throws Exception {
        U user = creator.createUser();
        // Passes the runtime class so that fields of a UserEntity subclass are written too. A null
        // from createUser throws NullPointerException at getClass.
        return gson.toJson(user, user.getClass());
    }

    @Override
    public <U extends UserEntity> U deserializeUser(String str, Class<U> classOfU) throws Exception {
        return gson.fromJson(str, classOfU);
    }
}
