/*
 * Handles taps on the world screen. A tap within 48 pixels of the living player damages it by 1.
 * Otherwise the nearest wanderer within 48 pixels is removed from both the list and the stage.
 * Particles are emitted at whatever was hit.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;

class NearestTargetTouchListener extends InputListener {
    final WorldScreen game;
    int nearestIndex = -1;
    Wanderer target;
    double distance,nearestDistance;

    NearestTargetTouchListener(WorldScreen game) {
        this.game = game;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // 無視
        game.flingVelocityX = 0;
        // 無視
        game.flingVelocityY = 0;
        // プレイヤーへのタップ判定
        distance = Math.sqrt(Math.pow(game.player.getX(Align.center)-x, 2)+Math.pow(game.player.getY(Align.center)-y, 2));
        if (distance<48&&game.player.isAlive()){
            game.particleTrail.emitAt(game.player);
            game.player.takeDamage(1);
            return true;
        }
        // 一番近いやつを選択
        nearestDistance = game.mapCols*48+game.mapRows*48;
        nearestIndex = -1;

        int wanderersSize = game.wanderers.size();
        for (int m=0;m<wanderersSize;m++) {
            target = game.wanderers.get(m);
            // 該当するインデックス選択ロジック
            distance = Math.sqrt(Math.pow(target.getX(Align.center)-x, 2)+Math.pow(target.getY(Align.center)-y, 2));
            if (distance<48&&nearestDistance>distance){
                // 最も近いものを記録する
                nearestDistance = distance;
                nearestIndex = m;
            }
        }
        // tap対象のindexがあったなら、それを選択する
        if (nearestIndex!=-1){
            target = game.wanderers.get(nearestIndex);
            game.particleTrail.emitAt(target);
            // データから削除し
            game.wanderers.remove(target);
            // ステージから削除する
            target.remove();

            return true;
        }
        // Returning false means no tap target was hit, and the event is not marked handled.
        return false;
    }
}
