/*
 * Defines how a user entity is turned into a string and back. Subclasses implement the
 * creator-based serialize and both deserializeUser methods. The entity-based serialize wraps its
 * argument in a creator and delegates to them.
 */
package com.dalbebex.comm.user.serializer;

import com.dalbebex.comm.entity.UserEntity;

/**
 * 用户数据序列化工具类
 */
public abstract class AbstractSerializer {

    /**
     * Supplies the entity that the creator-based serialize writes.
     */
    public interface UserCreator<U extends UserEntity> {
        U createUser();
    }

    /**
     * 序列化
     *
     * @param creator 用户数据创建器
     * @return 序列化后的字符串
     */
    public abstract <U extends UserEntity> String serialize(UserCreator<U> creator)
            throws Exception;

    /**
     * 序列化
     *
     * @param user 用户信息实体
     * @return 序列化后的字符串
     */
    public <U extends UserEntity> String serialize(U user) throws Exception {
        // An anonymous creator that just returns the given user, so subclasses implement only one
        // serialize overload.
        return serialize(new UserCreator<U>() {
            @Override
            public U createUser() {
                return user;
            }
        });
    }

    public abstract UserEntity deserializeUser(String str) throws Exception;

    public abstract <U extends UserEntity> U deserializeUser(String str,
                                                             Class<U> classOfU) throws Exception;

}
