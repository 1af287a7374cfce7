// Stand-in for AndEngine's PhysicsFactory: real Box2D fixtures and box bodies, 32 px a metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

/**
 * Box bodies take the entity's own position and size, not its rotation or scene coordinates, both
 * of which AndEngine applies.
 */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType, FixtureDef pFixtureDef) {
		float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pEntity.getX() / ratio, pEntity.getY() / ratio);
		Body body = pPhysicsWorld.createBody(bodyDef);
		PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pEntity.getWidth() / 2 / ratio, pEntity.getHeight() / 2 / ratio);
		pFixtureDef.shape = boxShape;
		body.createFixture(pFixtureDef);
		boxShape.dispose();
		return body;
	}
}
