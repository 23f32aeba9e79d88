package app.effect.repository;

public class EffectRepository {
}
