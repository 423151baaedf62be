package com.dalbebex.comm.user.serializer;

import c6.e_2;
import c6.f_2;

import com.dalbebex.comm.entity.UserEntity;

public class JsonSerializer extends AbstractSerializer {
    /**
     * A single static instance is shared by all JsonSerializer objects.
     */
    private static e_2 gson = new f_2().b();

    @Override
    public UserEntity deserializeUser(String str) throws Exception {
        return gson.i(str, UserEntity.class);
    }

    @Override
    public <U extends UserEntity> String serialize(UserCreator<U> creator) throws Exception {
        U user = creator.createUser();
        // Passing the runtime class writes subclass fields too. A null user throws
        // NullPointerException here.
        return gson.s(user, user.getClass());
    }

    @Override
    public <U extends UserEntity> U deserializeUser(String str, Class<U> classOfU) throws Exception {
        return gson.i(str, classOfU);
    }
}
